/*
 * A reward dialog view showing progress toward a target amount read from RewardConfig, two random
 * reward figures and a native ad. Callers build it with an Activity, then call bindAd to set the
 * listener and scene and to display the ad. A tap on confirm or on the background shows a wait
 * indicator and locks confirm and close for 2 seconds, then releases the ad and calls onSure.
 * Close releases the ad and calls onClose. Either callback clears the listener, so later taps
 * report nothing until bindAd is called again. Opening, confirming and closing each send a
 * tracking event tagged with the scene.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.nnjj.ttyz.R;

import app.core.base.ad.NativeAdManager;
import app.core.base.util.EventTracker;
import app.core.base.util.tool.LogUtil;
import app.core.base.util.tool.RewardConfig;

import java.lang.ref.WeakReference;
import java.util.Random;

public class RewardProgressDialog extends RelativeLayout {

    public ImageView successBg, closeButton;
    public TextView percentText, needText, moneyText, progressText;
    public ProgressBar progressBar;
    public TextView enoughDesText, txqNumText, goldNumText;
    public LinearLayout enoughLayout, desLayout;
    public ATNativeAdView adContainer;
    public TextView sureButton;
    public View selfRenderView;
    /**
     * Held weakly so the view does not keep the Activity alive. During construction the caller
     * still holds the Activity, so get() is non-null inside initView.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Set by bindAd and cleared after the first onSure or onClose.
     */
    public RewardProgressListener listener;
    /**
     * Passed to NativeAdManager.showAd and attached to every tracking event.
     */
    public int scene;

    public RewardProgressDialog(Activity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(activityRef.get()).inflate(R.layout.view_reward_success_dialog_new, this);
        /**
         *  常规控件
         */
        successBg = findViewById(R.id.success_bg);
        closeButton = findViewById(R.id.success_close);
        percentText = findViewById(R.id.success_tx_percent);
        needText = findViewById(R.id.success_tx_need);
        moneyText = findViewById(R.id.success_tx_money);
        progressText = findViewById(R.id.progress);
        progressBar = findViewById(R.id.success_tx_progress);
        enoughDesText = findViewById(R.id.success_tx_des_enough);
        enoughLayout = findViewById(R.id.success_tx_enough_layout);
        desLayout = findViewById(R.id.success_tx_des_layout);
        goldNumText = findViewById(R.id.success_top_gold_num);
        txqNumText = findViewById(R.id.success_top_txq_num);
        /**
         * 按钮控件
         */
        sureButton = findViewById(R.id.sure);
        // Both views are made clickable so their taps reach the listeners attached below.
        sureButton.setClickable(true);
        successBg.setClickable(true);
        /**
         * 广告控件
         */
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);


        /**
         * 按钮点击事件
         */
        sureButton.setOnClickListener(this::onSureClick);
        // A background tap follows the same delayed path as the confirm button.
        successBg.setOnClickListener(this::onSuccessBgClick);
        closeButton.setOnClickListener(this::onCloseClick);

        // refreshProgress writes into the views found above, so it must run after every
        // findViewById.
        refreshProgress();
        // 随机金币
        double random = new Random().nextDouble();
        // Both figures come from one random draw, so they rise and fall together. With a draw of
        // 0.5, gold is 3000 + 750 = 3750 and tickets are 1000 + 250 = 1250. Because nextDouble
        // stays below 1 and the cast truncates, gold ranges from 3000 to 4499 and tickets from
        // 1000 to 1499.
        int budNum = (int) (3000 + random * 1500);
        String budStr = String.valueOf(budNum);
        goldNumText.setText(budStr);

        // 随机提现券
        int tixianNum = (int) (1000 + random * 500);
        String tixianStr = String.valueOf(tixianNum);
        txqNumText.setText(tixianStr);
    }

    public final void refreshProgress() {
        LogUtil.debug("SuccessRewardDialogViewNew", "initProgressLayout");
        int target = RewardConfig.getInstance().getTargetAmount();
        long current = RewardConfig.getInstance().getCurrentAmount();
        // Once current reaches the target, the bar is pinned at 100 and the enough layout replaces
        // the description layout. A target of 0 with a non-negative current also takes this
        // branch, which keeps the division below from running.
        if (current >= target) {
            LogUtil.debug("SuccessRewardDialogViewNew", "initProgressLayout setProgress(100)");
            progressBar.setProgress(100);
            percentText.setText("100%");
            // The cast to double avoids integer division; for example, a target of 2500 shows as
            // 2.5 after rounding to two places.
            double money = RewardConfig.getInstance().round(target * 1.0 / 1000, 2);
            enoughDesText.setText(String.valueOf(money));
            enoughLayout.setVisibility(VISIBLE);
            desLayout.setVisibility(INVISIBLE);
        } else {
            // Because current is a long, 100 * current is computed as a long and cannot overflow
            // an int. Division truncates: a current of 455 against a target of 1000 gives 45.
            int per = (int) ((100 * current / target));
            progressBar.setProgress(per);
            percentText.setText(per + "%");
            // INVISIBLE rather than GONE keeps each layout's space, so the two can swap places
            // without the dialog shifting.
            enoughLayout.setVisibility(INVISIBLE);
            desLayout.setVisibility(VISIBLE);
            // Remaining amount, for example 1000 - 455 = 545.
            long more = target - current;
            needText.setText(more + "");
            double money = RewardConfig.getInstance().round(target * 1.0 / 1000, 2);
            moneyText.setText(String.valueOf(money));
        }
    }

    private void onSureClick(View view) {
        showDelayedButtons();
    }

    private void onSuccessBgClick(View view) {
        showDelayedButtons();
    }

    private void onCloseClick(View view) {
        closeDialog();
    }

    public final void closeDialog() {
        // The ad is released before the listener is told the dialog is closing.
        NativeAdManager.getInstance().release();
        if (null != listener) {
            listener.onClose();
            // Once the listener is cleared, a delayed confirm that is still pending finds no
            // listener and only restores the buttons.
            listener = null;
        }
        // 埋点
        EventTracker.Tracker.getInstance().trackEvent("SuccessRewardDialogViewNew", "RewardDialogBefore", "onCloseClick",
                scene, "scene = " + scene);
    }

    /**
     * 延迟缓冲下，以免误点退出
     */
    public final void showDelayedButtons() {
        // Empty handlers make confirm and close ignore taps during the wait. The background
        // handler stays attached; extra delayed tasks it posts find the listener already cleared
        // and only restore the handlers.
        sureButton.setOnClickListener(view -> {

        });
        closeButton.setOnClickListener(view -> {

        });
        progressText.setVisibility(VISIBLE);
        // The Handler binds to the looper of the calling thread, which is the UI thread for click
        // callbacks, so the run body may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Puts the original handlers back so the buttons respond again after the wait.
                sureButton.setOnClickListener(view -> onSureClick(view));
                closeButton.setOnClickListener(view -> onCloseClick(view));
                progressText.setVisibility(INVISIBLE);
                if (null != listener) {
                    NativeAdManager.getInstance().release();
                    // Called after setOnClickListener above, which makes the view clickable again,
                    // so that confirm and background end up ignoring taps after onSure.
                    sureButton.setClickable(false);
                    successBg.setClickable(false);
                    listener.onSure();
                    // Cleared so onSure fires only once per bindAd.
                    listener = null;
                }
            }
        }, 2000);
        // 埋点
        EventTracker.Tracker.getInstance().trackEvent("SuccessRewardDialogViewNew", "RewardDialogBefore", "onSureClick",
                scene, "scene = " + scene);

    }

    /**
     * Clicks report nothing until this is called. It also shows the ad through the shared
     * NativeAdManager instance that closeDialog and the delayed confirm release.
     */
    public void bindAd(RewardProgressListener listener, int scene) {
        // 外部动作回调
        this.listener = listener;
        this.scene = scene;
        NativeAdManager.getInstance().showAd(adContainer, scene, selfRenderView);
        // 埋点
        EventTracker.Tracker.getInstance().trackEvent("SuccessRewardDialogViewNew", "RewardDialogBefore", "onCreate",
                scene, "scene = " + scene);
    }

    /**
     * 二、对话框的广告的事件回调接口
     */
    public interface RewardProgressListener {
        /**
         * Called after the 2-second wait that follows a confirm or background tap, once the ad has
         * been released.
         */
        void onSure();

        /**
         * Called when close is tapped, after the ad has been released.
         */
        void onClose();
    }
}
