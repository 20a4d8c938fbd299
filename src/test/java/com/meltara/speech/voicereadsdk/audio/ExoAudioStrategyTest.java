/*
 * Plays audio through the shared strategy from AudioPlayerHolder and records the listener's
 * callbacks as strings. playUntilEnd clears the record, then alternates 20 ms real sleeps with 20
 * ms of main-looper time until the last event starts with "end" or 10 seconds pass. A bundled
 * asset must give ready then end 0, and a missing one must give a single event that is not end 0.
 */
package com.meltara.speech.voicereadsdk.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExoAudioStrategyTest {

    private final List<String> events = new ArrayList<>();

    private void playUntilEnd(IAudioStrategy audio, String url) throws InterruptedException {
        events.clear();
        audio.play(url);
        long deadline = System.currentTimeMillis() + 10000;
        while ((events.isEmpty() || !events.get(events.size() - 1).startsWith("end"))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void playsTheBundledGuideAudioToItsEndAndReportsAMissingOne() throws Exception {
        IAudioStrategy audio = AudioPlayerHolder.getInstance(RuntimeEnvironment.getApplication());
        audio.setMediaListener(new MediaPlayListener() {
            @Override
            public void onPlayReady() {
                events.add("ready");
            }

            @Override
            public void onPlayEnd(int errorCode) {
                events.add("end " + errorCode);
            }
        });

        playUntilEnd(audio, "asset:///guide_first_step_audio.mp3");
        assertEquals("[ready, end 0]", events.toString());

        playUntilEnd(audio, "asset:///no_such_audio.mp3");
        assertEquals(1, events.size());
        assertNotEquals("end 0", events.get(0));
    }
}
