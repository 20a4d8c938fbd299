/*
 * Rewrites the end ConstraintSet of a MotionLayout so the loading icon and the load-more text sit
 * side by side. The two form a packed horizontal chain centered in the parent, and the text size
 * becomes 11. Only the end state is edited, so the start state's layout is untouched.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.content.Context;
import android.content.res.Resources;

import androidx.constraintlayout.widget.ConstraintAttribute;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.meltara.speech.voicereadsdk.R;

public class LoadMoreLayoutHelper {
    /**
     * 动态修改加载更多的约束
     */
    public static void applyLoadMoreConstraints(MotionLayout motionLayout, Context context) {
        Resources resources = context.getResources();
        // 获取 end 状态的 ConstraintSet
        ConstraintSet constraintSet = motionLayout.getConstraintSet(R.id.end);

        // 对 ImageView 进行约束设置
        constraintSet.clear(R.id.xlx_voice_iv_loading, ConstraintSet.BOTTOM);
        // Pinning the icon's top and bottom to the text's top and bottom centers it vertically on
        // the text.
        constraintSet.connect(R.id.xlx_voice_iv_loading, ConstraintSet.BOTTOM, R.id.xlx_voice_tv_load_more, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.xlx_voice_iv_loading, ConstraintSet.TOP, R.id.xlx_voice_tv_load_more, ConstraintSet.TOP);
        constraintSet.connect(R.id.xlx_voice_iv_loading, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(R.id.xlx_voice_iv_loading, ConstraintSet.END, R.id.xlx_voice_tv_load_more, ConstraintSet.START);

        // The icon is forced to a square of the 12dp dimension in pixels, overriding whatever size
        // the layout gave it.
        int loadingSize = resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_12);
        constraintSet.getConstraint(R.id.xlx_voice_iv_loading).layout.mWidth = loadingSize;
        constraintSet.getConstraint(R.id.xlx_voice_iv_loading).layout.mHeight = loadingSize;

        // The chain runs from parent start through the icon to the text. CHAIN_PACKED keeps the
        // two views together and centers the pair horizontally.
        constraintSet.addToHorizontalChain(R.id.xlx_voice_iv_loading, ConstraintSet.PARENT_ID, R.id.xlx_voice_tv_load_more);
        constraintSet.setHorizontalChainStyle(R.id.xlx_voice_iv_loading, ConstraintSet.CHAIN_PACKED);

        // 对 TextView 进行约束设置
        constraintSet.clear(R.id.xlx_voice_tv_load_more, ConstraintSet.START);
        constraintSet.clear(R.id.xlx_voice_tv_load_more, ConstraintSet.END);
        constraintSet.connect(R.id.xlx_voice_tv_load_more, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        // Linking the text's start to the icon's end with a 5dp gap completes the two-way links
        // the chain needs. Together with the text's end on the parent end, this closes the chain.
        constraintSet.connect(R.id.xlx_voice_tv_load_more, ConstraintSet.START, R.id.xlx_voice_iv_loading, ConstraintSet.END,
                resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_5));

        // A custom textSize attribute lets MotionLayout apply the value to the text view in the
        // end state. The value is stored as a float.
        ConstraintAttribute attribute = new ConstraintAttribute("textSize", ConstraintAttribute.AttributeType.FLOAT_TYPE,
                11.0F, false);
        constraintSet.getConstraint(R.id.xlx_voice_tv_load_more).mCustomConstraints.put("textSize", attribute);
    }
}
