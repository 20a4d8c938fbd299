/*
 * A FrameLayout that adds only a public int flags field; none of the code shown here reads or
 * changes it.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 上拉加载更多的容器；flags 的第 2 位表示加载动画进行中
 */
public class XlxVoiceLoadMoreLayout extends FrameLayout {

    public int flags;

    public XlxVoiceLoadMoreLayout(Context context) {
        this(context, null);
    }

    public XlxVoiceLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
