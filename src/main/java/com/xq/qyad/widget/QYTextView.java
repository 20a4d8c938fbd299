/*
 * A text view whose typeface is set during construction from the iconfont.ttf file in the app's
 * assets, so its text renders with that font.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class QYTextView extends AppCompatTextView {

    public QYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconTypeface(context);
    }

    public void setIconTypeface(Context context) {
        // Each instance loads the font again; createFromAsset throws if the file is missing, which
        // makes construction fail.
        Typeface font = Typeface.createFromAsset(context.getAssets(),"iconfont.ttf");
        this.setTypeface(font);
    }

}
