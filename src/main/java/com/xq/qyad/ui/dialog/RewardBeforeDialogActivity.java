/*
 * Shows a pre-reward dialog with an optional title, content and description taken from intent
 * extras, plus a native ad for the scene id. It reports the scene back to its caller along with
 * whether the two-second wait finished. Tapping the background starts showCloseAfterDelay, which
 * ends with RESULT_OK. The close icon and touches outside the dialog end with result 0. Every exit
 * passes through the finish override, which destroys the native ad and returns the scene in the
 * "scene" extra.
 */
package com.xq.qyad.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeAdView;
import com.nnjj.ttyz.R;
import com.xq.qyad.ui.BaseAdActivity;

import app.core.base.ad.NativeAdManager;
import app.core.base.util.tool.LogUtil;

public class RewardBeforeDialogActivity extends BaseAdActivity {

    /**
     * Read from the "scene" extra, defaulting to 999 when it is missing. It is used to request the
     * native ad and is echoed back in the result.
     */
    public int dialogScene;


    public TextView titleView;
    public TextView contentView;
    public TextView progressText;
    public TextView desView;
    public ImageView bgImage;
    public ImageView closeImage;
    public FrameLayout bannerLayout;
    public ATNativeAdView nativeAdContainer;
    public View selfRenderView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_act_reward_before_dialog);
        // A touch outside goes through the finish override with the current mResultCode, which is
        // 0 unless the wait has completed.
        setFinishOnTouchOutside(true);
        dialogScene = getIntent().getIntExtra("scene", 999);

        LogUtil.debug("XXXXXXXXAAAA", "onCreate scene = " + dialogScene);


        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String des = getIntent().getStringExtra("des");

        titleView = findViewById(R.id.success_title);
        contentView = findViewById(R.id.success_content);
        progressText = findViewById(R.id.progress);
        desView = findViewById(R.id.success_des);
        bgImage = findViewById(R.id.success_bg);
        closeImage = findViewById(R.id.success_close);
        bannerLayout = findViewById(R.id.ad_banner);
        nativeAdContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);

        // Missing or empty extras leave the layout's default text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(des)) {
            desView.setText(des);
        }

        bgImage.setOnClickListener(v -> onBgClick(v));
        closeImage.setOnClickListener(v -> onCloseClick(v));

        NativeAdManager.getInstance().showNativeAd(nativeAdContainer, dialogScene,selfRenderView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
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
        // Empty listeners keep another tap from queuing a second timer during the 2000 ms wait.
        bgImage.setOnClickListener(v -> {
        });
        closeImage.setOnClickListener(v -> {
        });

        progressText.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bgImage.setOnClickListener(v -> onBgDelayedClick(v));
                closeImage.setOnClickListener(v -> onCloseDelayedClick(v));
                progressText.setVisibility(View.INVISIBLE);
                // The listeners are restored just before this, and the dialog then closes as a
                // completed wait.
                mResultCode = Activity.RESULT_OK;
                finish();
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
