/*
 * Static helpers for views. They apply bold or underlined text, margins in pixels (optionally plus
 * the status bar height) and a pulse or shake animation. They also capture a view as a bitmap,
 * build a reward amount with a leading icon, and show a centered toast. Margin helpers do nothing
 * when the view's layout params don't support margins. startScaleAnimation starts each view's
 * animation at most once by storing its AnimationDisposable as a view tag.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animation2.AnimationHelper;
import com.meltara.speech.voicereadsdk.animation2.GestureAttachListener;
import com.meltara.speech.voicereadsdk.span.CenteredImageSpan;

/**
 * 视图样式工具
 */
public class ViewUtils {

    /**
     * 奖励名称的醒目样式：加粗
     */
    public static void applyTextStyle(TextView textView) {
        // A null view is ignored; invalidate redraws with the fake-bold paint.
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
            textView.invalidate();
        }
    }

    /**
     * 获取 View 快照
     *
     * @param view 需要截取的View
     * @return bitmap 位图对象
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        // The view's own caching flags are saved here and restored after drawing, so capturing
        // leaves its settings unchanged.
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        Bitmap bitmap;
        Canvas canvas;
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap cacheBitmap = view.getDrawingCache();
        // The drawing cache serves only as a check that the view can render at its current size;
        // the picture itself comes from view.draw into a new bitmap.
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        } else {
            // With no usable cache the view is measured unconstrained and laid out at its natural
            // size, which lets a view that was never laid out be captured.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            cacheBitmap = view.getDrawingCache();
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            } else {
                // With still no cache, the bitmap takes the measured size; createBitmap throws if
                // that width or height is 0.
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            }
        }
        view.draw(canvas);
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        return bitmap;
    }

    /**
     * 构建带奖励图标的金额文本
     */
    public static CharSequence buildRewardText(Context context, CharSequence rewardAmount) {
        // The amount is parsed as HTML, so it may carry markup, and &nbsp; puts a non-breaking
        // space between icon and amount: "8.8" becomes [icon], space, 8.8.
        String rewardText = "&nbsp;" + rewardAmount;
        Spanned spanned = Html.fromHtml(rewardText);
        int rewardIconId = R.drawable.xlx_voice_open_reward_icon;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Drawable drawable = ContextCompat.getDrawable(context, rewardIconId);
        SpannableString iconSpan;
        // Without the drawable the icon part is empty, so the result is just the space and the
        // amount.
        if (drawable == null) {
            iconSpan = new SpannableString("");
        } else {
            // A single space holds the image span, which draws the drawable at its intrinsic size
            // in place of that character.
            iconSpan = new SpannableString(" ");

            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, width, height);
            CenteredImageSpan image = new CenteredImageSpan(drawable);
            iconSpan.setSpan(image, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(iconSpan);
        builder.append(spanned);
        return builder;
    }

    /**
     * 自定义吐司
     *
     * @param context 上下文
     * @param text    需要展示的文案
     */
    public static void showCustomToast(Context context, String text) {
        // The application context keeps the toast from holding the caller's activity.
        Context appContext = context.getApplicationContext();
        final Toast toast = new Toast(appContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Inflated with no parent, so the root's XML layout params aren't applied; the toast
        // supplies its own window layout.
        View toastView = LayoutInflater.from(appContext).inflate(R.layout.xlx_voice_toast_custom, null);
        ((TextView) toastView.findViewById(R.id.xlx_voice_tv_content)).setText(text);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * view 设置左侧间距
     *
     * @param view         当前view
     * @param leftInterval 左侧间距大小
     */
    public static void setStartMargin(View view, int leftInterval) {
        ValueCallback<ViewGroup.MarginLayoutParams> callback = new ValueCallback<ViewGroup.MarginLayoutParams>() {
            @Override
            public void onReceiveValue(ViewGroup.MarginLayoutParams layoutParams) {
                layoutParams.leftMargin = leftInterval;
                // Both the left margin and the start margin get the same value, so the margin
                // holds whichever of the two the layout reads.
                layoutParams.setMarginStart(layoutParams.leftMargin);
            }
        };
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With layout params that lack margins, the view is left unchanged; setLayoutParams
        // requests the new layout.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            callback.onReceiveValue(marginLayoutParams);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * 给文字加下划线
     */
    public static void setUnderline(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    /**
     * 屏幕高宽比是否大于 2
     */
    public static boolean isLongScreen(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        float minRadio = 2f;

        // The ratio must exceed 2 strictly: 1080 x 2340 gives about 2.17 (true), while 1080 x 2160
        // gives exactly 2.0 (false).
        return dm.heightPixels * 1.0f / dm.widthPixels > minRadio;
    }

    /**
     * view 设置顶边距
     *
     * @param view       当前view
     * @param topMargins 上边距大小
     */
    public static void setTopMargin(View view, int topMargins) {
        ValueCallback<ViewGroup.MarginLayoutParams> callback = new ValueCallback<ViewGroup.MarginLayoutParams>() {
            @Override
            public void onReceiveValue(ViewGroup.MarginLayoutParams layoutParams) {
                layoutParams.topMargin = topMargins;
            }
        };
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // As with the start margin, views without margin params are skipped.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            callback.onReceiveValue(marginLayoutParams);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setTopMarginWithStatusBar(View view, int topMarginNoStatus) {
        // Adds the status bar height in pixels, for content drawn under a transparent status bar:
        // 20 px with a 63 px status bar gives 83 px.
        setTopMargin(view, topMarginNoStatus + ScreenUtils.getStatusBarHeight(view.getContext()));
    }

    /**
     * 开始缩放动画效果
     *
     * @param target    需要执行动画的目标View
     * @param animValue 动画类型(1 或 2)
     */
    public static void startScaleAnimation(View target, int animValue) {
        // 判断动画是否执行过
        if (target.getTag(R.id.xlx_voice_tag_animation_disposable) != null) {
            return;
        }
        // Values other than 1 and 2 start nothing and store no tag, so a later call with a valid
        // value can still start an animation.
        AnimationHelper.AnimationDisposable animationDisposable = null;
        if (animValue == 1) {
            // Calls startScalePulse with 800 ms and scales from 0.95 to 1.05.
            animationDisposable = AnimationHelper.startScalePulse(target, 800L, 0.95f, 1.05f);
        }
        if (animValue == 2) {
            animationDisposable = new AnimationHelper.AnimationDisposable();
            AnimationHelper.runShake(target, animationDisposable);
            // The same disposable is given to the attach listener and stored as the tag.
            target.addOnAttachStateChangeListener(new GestureAttachListener(animationDisposable));
        }
        if (animationDisposable != null) {
            // The stored tag is what the guard at the top checks on later calls.
            target.setTag(R.id.xlx_voice_tag_animation_disposable, animationDisposable);
        }
    }
}
