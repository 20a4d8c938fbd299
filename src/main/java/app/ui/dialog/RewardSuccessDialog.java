/*
 * A reward-success view showing caller-supplied title, content and description text alongside a
 * native ad. Construction inflates the layout and wires clicks. bindAd stores the listener and
 * scene and shows the ad, and setTexts fills the three text views. A background tap shows a wait
 * indicator, locks background and close for 2 seconds, then releases the ad and calls onSure.
 * Close releases the ad and calls onClose. The listener is never cleared here, so close can report
 * onClose on every tap.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.nnjj.ttyz.R;

import app.core.base.ad.NativeAdManager;

import java.lang.ref.WeakReference;

public class RewardSuccessDialog extends RelativeLayout {
    /**
     * 一、控件xml
     */
    public WeakReference<Activity> activityRef;
    public RewardSuccessListener listener;

    public ImageView successBg, closeButton;
    public TextView successTitle, successContent, successDesText, progressText;
    public FrameLayout adBanner;
    public ATNativeAdView adContainer;
    public View selfRenderView;
    public int scene;

    /**
     * 二、构造函数
     */
    public RewardSuccessDialog(Activity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
        initView();
    }

    /**
     * 三、优先初始化dialog控件
     */
    public final void initView() {
        LayoutInflater.from(activityRef.get()).inflate(R.layout.view_reward_success_dialog, this);
        /**
         *  常规控件
         */
        successBg = findViewById(R.id.success_bg);
        successTitle = findViewById(R.id.success_title);
        successContent = findViewById(R.id.success_content);
        successDesText = findViewById(R.id.success_des);
        progressText = findViewById(R.id.progress);
        closeButton = findViewById(R.id.success_close);
        // Made clickable so background taps reach onSuccessBgClick.
        successBg.setClickable(true);
        /**
         * 广告控件
         */
        adBanner = findViewById(R.id.ad_banner);
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);

        /**
         * 按钮点击事件
         */
        successBg.setOnClickListener(this::onSuccessBgClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onSuccessBgClick(View view) {
        showDelayedButtons();
    }

    private void onCloseClick(View view) {
        onClose();
    }

    /**
     * Releases the shared ad before notifying. The listener is null until bindAd runs, in which
     * case only the release happens.
     */
    public final void onClose() {
        NativeAdManager.getInstance().release();
        if (null != listener) listener.onClose();
    }

    /**
     * 延迟缓冲下，以免误点退出
     */
    public final void showDelayedButtons() {
        // Empty handlers make the background and close ignore taps during the 2-second wait.
        successBg.setOnClickListener(view -> {
        });
        closeButton.setOnClickListener(view -> {
        });
        progressText.setVisibility(VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // onSureClick leads back to showDelayedButtons, so a later background tap repeats
                // the same delayed route.
                successBg.setOnClickListener(RewardSuccessDialog.this::onSureClick);
                closeButton.setOnClickListener(RewardSuccessDialog.this::onCloseClick);
                progressText.setVisibility(INVISIBLE);
                if (null != listener) {
                    NativeAdManager.getInstance().release();
                    // Runs after setOnClickListener above, which makes the view clickable, so the
                    // background stops taking taps once onSure fires.
                    successBg.setClickable(false);
                    listener.onSure();
                }
            }
        }, 2000);
    }

    private void onSureClick(View view) {
        showDelayedButtons();
    }

    /**
     * 绑定回调并展示广告
     */
    public void bindAd(RewardSuccessListener listener, int scene) {
        this.listener = listener;
        this.scene = scene;
        // Shows the ad through the shared NativeAdManager instance, which onClose and the delayed
        // confirm release.
        NativeAdManager.getInstance().showAd(adContainer, scene, selfRenderView);
    }

    /**
     * The views are looked up in the constructor, so this can be called at any time after
     * construction.
     */
    public void setTexts(String title, String content, String destText) {
        successTitle.setText(title);
        successContent.setText(content);
        successDesText.setText(destText);
    }

    public interface RewardSuccessListener {
        void onSure();

        void onClose();
    }
}
