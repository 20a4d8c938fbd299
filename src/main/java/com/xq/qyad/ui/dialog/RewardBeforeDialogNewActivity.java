/*
 * Works like RewardBeforeDialogActivity but replaces the text extras with a withdrawal progress
 * panel built from RewardConfig's target and current amounts. Tapping the progress view or the
 * background starts a 2000 ms wait that ends with RESULT_OK. The close icon ends with result 0.
 * Every exit goes through the finish override, which destroys the native ad and returns the
 * "scene" extra.
 */
package com.xq.qyad.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeAdView;
import com.nnjj.ttyz.R;
import com.xq.qyad.ui.BaseAdActivity;

import app.core.base.ad.NativeAdManager;
import app.core.base.util.tool.LogUtil;
import app.core.base.util.tool.RewardConfig;

public class RewardBeforeDialogNewActivity extends BaseAdActivity {

    /**
     * Read from the "scene" extra, defaulting to 999; it is used for the native ad and returned to
     * the caller.
     */
    public int dialogScene;


    public ImageView bgImage;
    public ImageView closeImage;

    //进度控件
    public TextView percentText;
    public TextView needText;
    public TextView moneyText;

    public TextView progressText;
    public ProgressBar progressBar;
    public TextView enoughText;
    public LinearLayout desLayout;

    public ATNativeAdView nativeAdContainer;
    public View selfRenderView;
    public TextView progressButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_act_reward_before_dialog_new);
        setFinishOnTouchOutside(true);
        dialogScene = getIntent().getIntExtra("scene", 999);

        LogUtil.debug("XXXXXXXXAAAA", "onCreate scene = " + dialogScene);


        // These extras are read but none of them is displayed by this layout's code.
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String des = getIntent().getStringExtra("des");

        bgImage = findViewById(R.id.success_bg);
        closeImage = findViewById(R.id.success_close);
        percentText = findViewById(R.id.success_tx_percent);
        needText = findViewById(R.id.success_tx_need);
        moneyText = findViewById(R.id.success_tx_money);
        progressText = findViewById(R.id.progress);
        progressBar = findViewById(R.id.success_tx_progress);
        enoughText = findViewById(R.id.success_tx_des_enough);
        desLayout = findViewById(R.id.success_tx_des_layout);

        // Uses the same view id as progressText, so the tappable button and the waiting indicator
        // are one view.
        progressButton = findViewById(R.id.progress);

        nativeAdContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);

        progressButton.setOnClickListener(v -> onProgressClick(v));
        bgImage.setOnClickListener(v -> onBgClick(v));
        closeImage.setOnClickListener(v -> onCloseClick(v));

        // The ad is requested before the progress panel is filled in.
        NativeAdManager.getInstance().showNativeAd(nativeAdContainer, dialogScene,selfRenderView);

        initProgressLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The ad is destroyed and the result set before super.finish, so the caller gets the scene
        // and the code.
        NativeAdManager.getInstance().destroyNativeAd();
        Intent intent = new Intent();
        intent.putExtra("scene", dialogScene);
        LogUtil.debug("XXXXXXXXAAAA", "finish scene = " + dialogScene);
        setResult(mResultCode, intent);
        super.finish();
    }

    /**
     * Stays 0 except when the delayed task in showCloseAfterDelay sets it to RESULT_OK.
     */
    public int mResultCode = 0;

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * When the current amount reaches the target, the bar shows 100% and the "enough" text
     * replaces the description. Otherwise the progress is now * 100 / target in long arithmetic,
     * truncated to int. For example, 350 of 1000 shows 35% and a need of 650. A target of 0 with a
     * current amount of 0 takes the 100% branch because 0 >= 0.
     */
    public final void initProgressLayout() {
        LogUtil.debug("RewardBeforeDialogNewActivity", "initProgressLayout");
        int target = RewardConfig.getInstance().getTargetAmount();
        long now = RewardConfig.getInstance().getCurrentAmount();

        if (now >= target) {
            LogUtil.debug("RewardBeforeDialogNewActivity", "initProgressLayout setProgress(100)");
            progressBar.setProgress(100);
            percentText.setText("100%");
            enoughText.setVisibility(View.VISIBLE);
            desLayout.setVisibility(View.INVISIBLE);
        } else {
            int progress = ((int) (now * 100 / target));
            progressBar.setProgress(progress);
            percentText.setText(progress + "%");
            enoughText.setVisibility(View.INVISIBLE);
            desLayout.setVisibility(View.VISIBLE);
            needText.setText("" + (target - now));

            // The money text is target / 1000 passed through RewardConfig.round with 2 places, for
            // example a target of 1500 gives 1.5 before rounding.
            double money = RewardConfig.getInstance().round((double) target / 1000, 2);
            moneyText.setText(String.valueOf(money));
        }
    }


    private void onProgressClick(View view) {
        showCloseAfterDelay();
    }

    private void onBgClick(View view) {
        showCloseAfterDelay();
    }

    private void onCloseClick(View view) {
        closeDialog();
    }

    public final void closeDialog() {
        mResultCode = 0;
        finish();
    }

    public final void showCloseAfterDelay() {
        // All three listeners are emptied so that repeated taps cannot stack timers during the
        // wait.
        progressButton.setOnClickListener(v -> {
        });
        bgImage.setOnClickListener(v -> {
        });
        closeImage.setOnClickListener(v -> {
        });

        progressText.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressButton.setOnClickListener(v -> onProgressDelayedClick(v));
                bgImage.setOnClickListener(v -> onBgDelayedClick(v));
                closeImage.setOnClickListener(v -> onCloseDelayedClick(v));
                progressText.setVisibility(View.INVISIBLE);
                // Once the listeners are restored, the wait counts as completed and the dialog
                // closes with RESULT_OK.
                mResultCode = Activity.RESULT_OK;
                finish();
            }

            private void onProgressDelayedClick(View view) {
                showCloseAfterDelay();
            }

            private void onBgDelayedClick(View view) {
                showCloseAfterDelay();
            }

            private void onCloseDelayedClick(View view) {
                closeDialog();
            }
        }, 2000);
    }
}
