/*
 * Provides the base screen for the voice-read ad page. onCreate reads the landing and advert
 * details from the launching intent, reports a page view on a fresh start, and builds the voice
 * session and audio player. It then calls initViews() to find views and start the close countdown,
 * and bindData() to fill them, ending in the subclass hook onContentReady(). Subclasses supply the
 * layout and the quit dialog. The ChainRunner follows pause, resume and destroy, and onDestroy
 * frees the session's recorder. A result for permission request code 1 is reported, and when
 * recording stays refused it leads to a settings page.
 */
package com.meltara.speech.voicereadsdk.guide2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.audio.AudioPlayerHolder;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.CloseButtonConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.animation2.AnimationHelper;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.common.CountdownTextTimer;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;
import com.meltara.speech.voicereadsdk.util.AdCloser;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.CommonUtils;
import com.meltara.speech.voicereadsdk.session.VoiceSession;
import com.meltara.speech.voicereadsdk.util.PcmRecorder;
import com.meltara.speech.voicereadsdk.util.PermissionChecker;
import com.meltara.speech.voicereadsdk.util.PermissionSettings;
import com.meltara.speech.voicereadsdk.util.ScreenUtils;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.TipViewStyler;
import com.meltara.speech.voicereadsdk.util.ViewUtils;

import java.util.HashMap;

@SuppressLint("SetTextI18n")
public abstract class VoiceBaseActivity extends AdPageHost {
    /**
     * Taken from landingDetails in onCreate before any view setup. initViews() and bindData() read
     * it, and the quit-dialog listeners reach it through their activity reference.
     */
    public AdvertDistributeDetails advertDetails;
    public LandingPageDetails landingDetails;

    public ChainRunner chainRunner;

    public XfermodeTextView adContentText;
    public TextView adTipText;
    public XlxVoiceVerticalTextSwitcher adMarkSwitcher;
    public TextView adInfoText;
    public XzVoiceRoundImageView adIconView;

    public XlxVoiceCustomVoiceImage recordButton;
    public View recordShadow;

    public View backLayout;
    public TextView closeText;
    public TextView closeSubtitle;

    /**
     * Created and started in initViews(). It stays null before that, which
     * QuitDialogCancelListener checks before restarting it.
     */
    public LifecycleCountDownTimer countDownTimer;

    public IAudioStrategy audioStrategy;
    /**
     * Created for each activity in onCreate. It holds a back-reference to this activity that
     * onDestroy clears.
     */
    public VoiceSession voiceSession;

    public View gestureView;
    public View adInfoLayout;

    public View packageView;

    public VoiceBaseActivity() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Called as the last step of bindData(), once every view has its content.
     */
    public abstract void onContentReady();
    /**
     * This layout is passed to setContentView in onCreate and must contain every view id looked up
     * in initViews().
     */
    public abstract int getLayoutId();

    /**
     * Fills the views found by initViews(), so it must run after it.
     */
    public void bindData() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.xlx_voice_ad_slogan_icon);
        // The single space is a placeholder that the image span draws over, putting an icon before
        // the slogan.
        SpannableString spannableString = new SpannableString(" ");
        drawable.setBounds(
                0, 0,
                getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_17),
                getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_28)
        );
        ImageSpan imageSpan;
        // ImageSpan.ALIGN_CENTER exists only from API 29 (Q), so older releases fall back to
        // baseline alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
        } else {
            imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        }
        // The span covers index 0 to 1, which is exactly the one placeholder character.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        contentBuilder.append(spannableString);
        // The text reads icon, space, slogan.
        contentBuilder.append(" " + advertDetails.getReadPackageConfig().getSlogan());
        adContentText.setText(contentBuilder);

        adMarkSwitcher.setTextList(advertDetails.getAdvertLabelText());
        // Produces text of the form 【name】suffix, where the name is first passed through
        // CommonUtils.truncate with 10.
        adInfoText.setText(String.format("【%s】%s",
                CommonUtils.truncate(advertDetails.getAdName(), 10),
                advertDetails.getAdNameSuffix()
        ));
        ImageLoader.getInstance().loadImage(this, advertDetails.getIconUrl(), adIconView);

        closeSubtitle.setText(ViewUtils.buildRewardText(
                this, advertDetails.getReadPackageConfig().getRedPackageTipsConfig().getStart()
        ));
        TipViewStyler.applyTip(
                adTipText,
                advertDetails.getReadPackageConfig().getPageTipsConfig(),
                "tip_waiting"
        );

        onContentReady();
    }

    /**
     * Must run after setContentView and after advertDetails is set, since it uses both. It ends by
     * starting the close countdown.
     */
    public void initViews() {
        backLayout = findViewById(R.id.xlx_voice_layout_back);
        closeSubtitle = findViewById(R.id.xlx_voice_close_subtitle);
        closeText = findViewById(R.id.xlx_voice_tv_close);
        packageView = findViewById(R.id.xlx_voice_package_view);
        adMarkSwitcher = findViewById(R.id.xlx_voice_tv_ad_mark);
        adContentText = findViewById(R.id.xlx_voice_detail_ad_content);
        adTipText = findViewById(R.id.xlx_voice_detail_ad_tip);
        adInfoText = findViewById(R.id.xlx_voice_tv_ad_info);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        ImageView bgView = findViewById(R.id.xlx_voice_iv_bg);
        recordButton = findViewById(R.id.xlx_voice_detail_record_btn);
        recordShadow = findViewById(R.id.xlx_voice_iv_record_shadow);
        adInfoLayout = findViewById(R.id.xlx_voice_layout_ad_info);
        // The ad-info block starts shifted down by a dimension resource. A translation moves only
        // the drawing, not the layout position.
        adInfoLayout.setTranslationY(getResources().getDimension(R.dimen.xlx_voice_dp_90));
        gestureView = findViewById(R.id.xlx_voice_iv_gesture);
        AnimationHelper.slideIn(gestureView);

        ViewUtils.setTopMarginWithStatusBar(
                findViewById(R.id.xlx_voice_layout_back), getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_9)
        );
        // The close flow reports the click and sends the unread-exit report with the ad id and
        // close type. It then either shows the quit dialog or closes the ad at once.
        closeText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AdvertReportUtils.reportAdvert("red_packet_quit_click", advertDetails);
                ApiClient apiClient = ApiClient.ApiClientHolder.instance;
                HashMap<String, Object> params = new HashMap<>();
                params.put("adId", advertDetails.getAdId());
                params.put("closeType", "close");
                // The response goes to EmptyCallback and is not read here, so closing does not
                // wait for this request.
                apiClient.service.reportUnreadExit(apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
                // Only a config value of exactly 1 shows the quit dialog; any other value closes
                // the ad immediately.
                if (advertDetails.getReadPackageConfig().getQuitDialogIsShow() == 1) {
                    showQuitDialog();
                } else {
                    AdCloser.SingletonHolder.INSTANCE.close();
                }
            }
        });

        CloseButtonConfig closeButtonConfig =
                advertDetails.getReadPackageConfig().getCloseButtonConfig();
        closeText.setText(closeButtonConfig.getButtonText());
        // Seconds become milliseconds as a long; for example, a wait of 5 gives 5000. Multiplying
        // by 1000L keeps large waits from overflowing an int.
        countDownTimer = new CountdownTextTimer(
                getLifecycle(),
                closeButtonConfig.getShowWaitSecond() * 1000L,
                closeText
        );
        countDownTimer.start();
    }

    public abstract void showQuitDialog();

    /**
     * This empty override does not call super, so the system back action does not finish the page
     * and leaving goes through the close button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenUtils.applyWindowStyle(this);
        super.onCreate(savedInstanceState);

        // The launching intent must carry this parcelable extra, because everything below reads
        // advertDetails from it.
        landingDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingDetails.getAdvertDetails();

        setContentView(getLayoutId());

        // A null bundle means a fresh start rather than a re-creation. The page view is therefore
        // reported once per visit and not again after a configuration change.
        if (savedInstanceState == null) {
            AdvertReportUtils.reportAdvert("red_packet_page_view", advertDetails);
            String logId = advertDetails.getLogId();
            String tagId = advertDetails.getAdvertTypeData().getTagId();
            ApiClient apiClient = ApiClient.ApiClientHolder.instance;
            HashMap<String, Object> params = new HashMap<>();
            params.put("logId", logId);
            params.put("tagId", tagId);
            apiClient.service.reportPageView(apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
        }

        // The runner, session and player are built before initViews() and bindData(), which run
        // last because they need the layout and advertDetails.
        this.chainRunner = new ChainRunner();
        this.voiceSession = new VoiceSession();
        this.voiceSession.activity = this;
        this.voiceSession.setAdvertDetails(advertDetails);

        this.audioStrategy = AudioPlayerHolder.getInstance(this);

        initViews();
        bindData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放录音资源
        VoiceSession session = voiceSession;
        // The recorder is reset to not-ready, its AudioRecord is released and nulled, and the
        // session drops the recorder, so a later onDestroy finds nothing to free.
        PcmRecorder recorder = session.recorder;
        if (recorder != null) {
            recorder.status = PcmRecorder.Status.STATUS_NO_READY;
            AudioRecord audioRecord = recorder.audioRecord;
            if (audioRecord != null) {
                audioRecord.release();
                recorder.audioRecord = null;
            }
            session.recorder = null;
        }
        // Clearing the activity and listener leaves the session with no reference to this
        // destroyed page.
        session.activity = null;
        session.listener = null;
        // cancel() ends the runner for good, while onPause and onResume only pause and resume it.
        chainRunner.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with resume() in onResume, so chained work halts while the page is not in the
        // foreground.
        chainRunner.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled here; other codes reach only super.
        if (requestCode == 1) {
            boolean hasPermission = PermissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO);
            // 用户点击了授权
            HashMap<String,Object> params = new HashMap<>();
            // Both reports send 1 for granted and 0 for refused: the tracked event as issuccess
            // and the mic-status request as status.
            params.put("issuccess", hasPermission ? 1 : 0);
            EventTracker.reportEventWithData("voice_auth_click", params);

            ApiClient apiClient = ApiClient.ApiClientHolder.instance;
            HashMap<String, Object> statusParams = new HashMap<>();
            statusParams.put("status", hasPermission ? 1 : 0);
            apiClient.service.getMicStatus(apiClient.buildParams(statusParams)).enqueue(new EmptyCallback());
            // The else-if below pairs with this check. It shows a toast when the permission is
            // held, and a refusal with an empty permissions array does nothing.
            if (!PermissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO) && permissions.length > 0) {
                // After a refusal, false here means the request dialog is no longer offered, for
                // example after the user chose not to be asked again. The code therefore sends the
                // user to a settings page instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permissions[0]
                )) {
                    // The manufacturer name is lower-cased to match the case labels. Each case
                    // tries a maker-specific permission screen and returns on the first
                    // startActivity that succeeds. An exception falls through to the generic
                    // settings page below.
                    String mManufacturer = Build.MANUFACTURER.toLowerCase();
                    switch (mManufacturer) {
                        case "xiaomi":
                            // Two editor screens are tried in turn; if both throw, control reaches
                            // the break and then the generic page.
                            try {
                                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                localIntent.putExtra("extra_pkgname", getPackageName());
                                startActivity(localIntent);
                                return;
                            } catch (Throwable e) {
                                try {
                                    Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                    localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                    localIntent.putExtra("extra_pkgname", getPackageName());
                                    startActivity(localIntent);
                                    return;
                                } catch (Throwable e1) {
                                }
                            }
                            break;
                        case "lg":
                            try {
                                Intent pmlg1Intent = new Intent(Intent.ACTION_MAIN);
                                pmlg1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pmlg1Intent.putExtra("packageName", getPackageName());
                                ComponentName cn1 = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
                                pmlg1Intent.setComponent(cn1);
                                startActivity(pmlg1Intent);
                                return;
                            } catch (Exception e) {
                            }
                            break;
                        case "sony":
                            try {
                                Intent pmsy1Intent = new Intent();
                                pmsy1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ComponentName cn3 = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
                                pmsy1Intent.setComponent(cn3);
                                startActivity(pmsy1Intent);
                                return;
                            } catch (Exception e) {
                            }
                            break;
                        case "meizu":
                            try {
                                Intent pmmz1Intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                                pmmz1Intent.addCategory(Intent.CATEGORY_DEFAULT);
                                pmmz1Intent.putExtra("packageName", getPackageName());
                                startActivity(pmmz1Intent);
                                return;
                            } catch (Exception e) {
                            }
                            break;

                        case "oppo":
                            try {
                                Intent pmop1Intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                pmop1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pmop1Intent.putExtra("packageName", getPackageName());
                                ComponentName cn1 = new ComponentName("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity");
                                pmop1Intent.setComponent(cn1);
                                startActivity(pmop1Intent);
                                return;
                            } catch (Exception e) {
                            }
                            break;

                        case "letv":
                            try {
                                Intent pmle1Intent = new Intent();
                                pmle1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pmle1Intent.putExtra("packageName", getPackageName());
                                ComponentName cn2 = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");
                                pmle1Intent.setComponent(cn2);
                                startActivity(pmle1Intent);
                                return;
                            } catch (Exception e) {
                            }
                            break;

                        // Two labels share the same target screen.
                        case "360":
                        case "qiku":
                            try {
                                Intent pmq1Intent = new Intent(Intent.ACTION_MAIN);
                                pmq1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pmq1Intent.putExtra("packageName", getPackageName());
                                ComponentName cn4 = new ComponentName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
                                pmq1Intent.setComponent(cn4);
                                startActivity(pmq1Intent);
                                return;
                            } catch (Exception e) {
                            }
                            break;
                    }
                    // 没有对应机型的设置页或跳转失败时，打开通用设置页
                    PermissionSettings.open(this);
                }
            } else if (hasPermission) {
                ViewUtils.showCustomToast(this, "授权成功 开始朗读吧！");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        chainRunner.resume();
    }
}
