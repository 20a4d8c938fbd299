/*
 * Lowers TabLayout's minimum width for scrollable tabs to 10 pixels by writing its private
 * scrollableTabMinWidth field through reflection right after construction.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public final class MinSpacingTabLayout extends TabLayout {
    public MinSpacingTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyMinTabWidth();
    }

    public final void applyMinTabWidth() {
        try {
            Field declaredField = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            declaredField.setAccessible(true);
            // Any failure, such as the field not being found, is printed and swallowed, leaving
            // TabLayout's own minimum in place.
            declaredField.set(this, 10);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
