/*
 * Builds each custom widget directly on a Robolectric activity and checks one behaviour apiece.
 * ApertureViewGroup pads by half its border and runs its turning animator only while attached.
 * AutoTextView shows new text in white. MinSpacingTabLayout sets TabLayout's scrollable minimum
 * width to 10. QYTextView uses a non-default typeface, and QYWebView passes scroll offsets to its
 * listener.
 */
package com.xq.qyad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.xq.qyad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit makes a new test instance for each test, so this initializer gives every test its own
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void apertureTurnsItsBorderOnceSizedUntilRemoved() {
        ApertureViewGroup view = new ApertureViewGroup(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.duration, "1000").addAttribute(R.attr.borderWidth, "10px").build());
        // A border width of 10px gives a padding of 5, half the border.
        assertEquals(5, view.getPaddingLeft());
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        parent.addView(view);
        // The animator is read only after layout gives the view a 100×100 size.
        view.layout(0, 0, 100, 100);
        ObjectAnimator turning = (ObjectAnimator) view.lazyAnimator.getValue();
        // Removing the view stops the animator, and adding it back starts it again; 250 ms of
        // looper time then moves angle above 0.
        parent.removeView(view);
        assertFalse(turning.isStarted());
        parent.addView(view);
        assertTrue(turning.isStarted());
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertTrue(view.angle > 0);
    }

    @Test
    public void autoTextViewFlipsToTheNewText() {
        AutoTextView view = new AutoTextView(activity, null);
        view.setText("tip");
        // The current child of the switcher holds the new text, in white.
        TextView shown = (TextView) view.getCurrentView();
        assertEquals("tip", shown.getText().toString());
        assertEquals(Color.WHITE, shown.getCurrentTextColor());
    }

    @Test
    public void tabLayoutTakesTheSmallMinWidth() throws Exception {
        MinSpacingTabLayout view = new MinSpacingTabLayout(activity, null);
        // scrollableTabMinWidth is private in TabLayout, so reflection reads it; the subclass
        // leaves it at 10.
        Field field = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
        field.setAccessible(true);
        assertEquals(10, field.get(view));
    }

    @Test
    public void textViewUsesTheIconFontAndWebViewReportsScrolls() {
        assertNotEquals(Typeface.DEFAULT, new QYTextView(activity, null).getTypeface());

        QYWebView web = new QYWebView(activity, null);
        AtomicInteger dy = new AtomicInteger();
        web.setOnScrollListener(dy::set);
        // Called with new top 50 and old top 0, the listener receives 50.
        web.onScrollChanged(0, 50, 0, 0);
        assertEquals(50, dy.get());
    }
}
