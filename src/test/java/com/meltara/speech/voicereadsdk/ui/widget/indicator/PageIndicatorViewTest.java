package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.config.AnimationConfig;
import com.meltara.speech.voicereadsdk.coordinates.PositionUtils;
import com.meltara.speech.voicereadsdk.util.PagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageIndicatorViewTest {

    @Test
    public void indicatorFollowsTheSwipesWithEachAnimationType() {
        // frames come as the clock moves, so an animation can be seen half way
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView pager = new RecyclerView(activity);
        pager.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        PageIndicatorView indicator = new PageIndicatorView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(-1, 200));
        root.addView(indicator, new LinearLayout.LayoutParams(-2, -2));
        activity.setContentView(root);
        PagerHelper.setupPagerView(activity, pager, indicator, true);
        idle(100);
        AnimationConfig config = indicator.config;
        assertEquals(3, config.count);
        int width = pager.getWidth();

        for (AnimationConfig.AnimationType type : AnimationConfig.AnimationType.values()) {
            config.animationType = type;
            pager.scrollBy(width, 0);
            assertEquals(type.name(), 1, config.selectedPosition);
            idle(config.animationDuration / 2);
            Bitmap halfway = draw(indicator);
            idle(500);
            Bitmap end = draw(indicator);
            assertEquals(type.name(), config.selectedColor, pixel(end, indicator, 1));
            assertNotEquals(type.name(), config.selectedColor, pixel(end, indicator, 0));
            if (type != AnimationConfig.AnimationType.NONE) {
                assertFalse(type.name() + " animates", halfway.sameAs(end));
            }
            pager.scrollBy(-width, 0);
            idle(500);
            assertEquals(type.name(), config.selectedColor, pixel(draw(indicator), indicator, 0));
        }

        // interactive: the selected dot follows the finger half way to the next page
        config.animationType = AnimationConfig.AnimationType.SLIDE;
        config.interactiveAnimation = true;
        pager.scrollBy(width / 2, 0);
        int between = (PositionUtils.getCoordinate(config, 0) + PositionUtils.getCoordinate(config, 1)) / 2;
        assertEquals(config.selectedColor, draw(indicator).getPixel(between, config.radius));
        pager.scrollBy(width - width / 2, 0);
        assertEquals(1, config.selectedPosition);
        assertEquals(config.selectedColor, pixel(draw(indicator), indicator, 1));
    }

    private static void idle(long ms) {
        // frame by frame: one long idle doesn't deliver the frames of an animation started before it
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int pixel(Bitmap bitmap, PageIndicatorView indicator, int position) {
        return bitmap.getPixel(PositionUtils.getCoordinate(indicator.config, position), indicator.config.radius);
    }
}
