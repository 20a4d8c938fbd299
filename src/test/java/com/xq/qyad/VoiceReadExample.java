/*
 * Runs the host side of the voice-reading ad library from one activity. It configures the shared
 * AdManager singleton with a context, a VoiceConfig carrying an app id, and a listener for show,
 * close, error and reward events, then loads an ad for a slot built from a resource id, user id
 * and nickname. On a successful load, the ad's log id goes through the shared ApiClient to fetch
 * landing-page details, and the answer launches that landing page from the host. A failed load
 * only prints its code and message.
 */
package com.xq.qyad;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.ad.AdLoadCallback;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.ad.AdSessionData;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;

import java.util.Collections;

/** The README's example: the host's part of the voice-reading library (set up, load an ad, launch it). */
public class VoiceReadExample {

    public static void run(Activity host) {
        AdManager sdk = AdManager.InstanceHolder.INSTANCE;
        // Stores the application context, not the activity, so the long-lived singleton does not
        // hold on to this activity.
        sdk.context = host.getApplicationContext();
        sdk.config = new VoiceConfig();
        sdk.config.setAppId("A1001");
        // Config and listener are assigned before loadAd is called, so both are already in place
        // for everything the load sets off.
        sdk.adListener = new VoiceAdListener() {
            public void onAdShow() { System.out.println("ad shown"); }
            public void onAdClose() { System.out.println("ad closed"); }
            public void onAdError(int code) { System.out.println("ad error " + code); }
            public void onRewardVerify(String trackId, String logId, String reward) { System.out.println("reward " + reward); }
        };
        AdSlot slot = new AdSlot.Builder().setResourceId("R2001").setUserId("user-1").setNickname("Reader").build();
        sdk.loadAd(host, slot, new AdLoadCallback() {
            public void onAdLoaded(AdSessionData session) {
                System.out.println("loaded ad " + session.advertDetails.getAdId() + ": " + session.advertDetails.getAdName());
                ApiClient api = ApiClient.ApiClientHolder.instance;
                // The landing page is requested with the loaded ad's log id as its only parameter,
                // passed through buildParams. enqueue runs the call asynchronously, so the launch
                // happens only once the answer arrives, not within onAdLoaded itself.
                api.service.getLandingPage(api.buildParams(Collections.singletonMap("logId", session.advertDetails.getLogId())))
                        .enqueue(new ApiCallback<LandingPageDetails>() {
                            public void onSuccess(LandingPageDetails page) {
                                // launchLanding is static, so it takes the AdManager instance
                                // explicitly along with the host activity and the fetched page.
                                AdManager.launchLanding(sdk, host, page);
                            }
                        });
            }

            public void onAdLoadError(int code, String message) {
                System.out.println("load failed " + code + " " + message);
            }
        });
    }
}
