/*
 * Binds an advert's icon, name, introduction and a download button, and keeps that button in step
 * with a download task. The lifecycle runs in this order: onCreate reads the landing details from
 * the arguments; onViewCreated calls bindViews, which subclasses extend, and then attaches a
 * ProgressButtonBinder to the download task as a listener; onDestroyView detaches it. Button
 * clicks set the clicked flag and go through handleClick, which either hands off to the hosting
 * activity or opens the landing page.
 */
package com.meltara.speech.voicereadsdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.common.ProgressButtonBinder;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.LandingPageNavigator;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.ViewUtils;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

public class IntroduceFragment extends BaseIntroduceFragment {

    public LandingPageDetails landingDetails;
    public AdvertDistributeDetails advertDetails;

    public XlxVoiceVerticalTextSwitcher downloadButton;
    /**
     * Becomes true on the first button click and is never reset here.
     */
    public boolean clicked = false;
    public AppDownloadTask downloadTask;
    public ProgressButtonBinder downloadTextHelper;

    @Override
    public void handleClick(int clickType) {
        // 视频广告直接返回
        if (TextUtils.equals(advertDetails.getAdvertType(), "1")) {
            // For advert type "1" the host activity must be a SpeechVoiceMediaIntroduceActivity,
            // or this cast throws. The click is passed on with false, and no landing page is
            // opened.
            SpeechVoiceMediaIntroduceActivity activity =
                    (SpeechVoiceMediaIntroduceActivity) getActivity();
            activity.onDownloadClick(false);

            return;
        }

        // 进度按钮点击且正在下载中时不跳转
        if (clickType != 1 || !downloadTask.isDownloading()) {
            LandingPageNavigator.jumpLandingPage(getContext(), downloadTask,
                    landingDetails, "broadcast_download_click");
        }
    }

    public void bindViews(View view) {
        ImageView icon = view.findViewById(R.id.xlx_voice_iv_ad_icon);
        ImageLoader.getInstance().loadImage(getContext(), advertDetails.getIconUrl(), icon);

        TextView appName = view.findViewById(R.id.xlx_voice_tv_ad_name);
        appName.setText(advertDetails.getAdName());

        TextView appIntroduce = view.findViewById(R.id.xlx_voice_tv_ad_introduce);
        // Advert type "3" takes its introduction from the advert type config; every other type
        // uses the material config's page introduction.
        appIntroduce.setText(TextUtils.equals(landingDetails.getAdvertDetails().getAdvertType(),
                "3") ? landingDetails.getAdvertTypeConfig().getAdIntroduce() :
                landingDetails.getMaterialConfig().getPageIntroduce());

        downloadButton = view.findViewById(R.id.xlx_voice_tv_download);
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Each accepted click is reported first, then recorded so isClicked returns true,
                // then handled as clickType 0.
                AdvertReportUtils.reportLandingPageMaterial("material_page_click", landingDetails);
                clicked = true;
                handleClick(0);
            }
        });
        downloadButton.setTextList(landingDetails.getMaterialConfig().getButtons());
        ViewUtils.startScaleAnimation(downloadButton, landingDetails.getMaterialConfig().getButtonEffects());
    }

    // 当前页面是否被点击过
    @Override
    public boolean isClicked() {
        return clicked;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry the landing details under this key. advertDetails is derived
        // from them so that later steps can read either field.
        landingDetails = getArguments().getParcelable("extra_landing_page_details");
        advertDetails = landingDetails.getAdvertDetails();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the binder added in onViewCreated, so the task stops updating a button whose
        // view is gone.
        downloadTask.removeListener(downloadTextHelper);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because it assigns downloadButton, which the binder created
        // below wraps.
        bindViews(view);

        // The task is obtained through getOrCreate, keyed by the ad id, log id and package name.
        downloadTask = AppDownloadTask.getOrCreate(getContext(),
                advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());
        downloadTextHelper = new ProgressButtonBinder(downloadButton,
                landingDetails.getAdvertTypeConfig().getPageConfig());
        downloadTask.addListener(downloadTextHelper);
    }
}
