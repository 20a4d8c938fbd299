/*
 * Full-screen frame that inflates the video mall landing layout inside its host activity, looks up
 * its poster, video surface, goods texts and panels, and wires the purchase buttons. The trolley
 * and buy panels both lead to startBuy, which reads advert and goods settings from
 * landingPageDetails, logs and reports the click, then launches the buy target. Its view fields
 * are public so the listener classes in this package can move, scale or hide them from animator
 * callbacks. On attach it starts the notes and icon animations and drops any animator left over.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.animation2.AnimationHelper;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.util.IntentLauncher;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceNotesLayout;

public class VideoMallLayout extends FrameLayout {

    public IVideoPlayer videoPlayer;
    public SpeechVoiceTiktokMallIntroduceActivity activity;

    public ImageView posterView;
    public TextureView playerView;
    public AspectRatioFrameLayout ratioFrame;
    public XlxVoiceNotesLayout notesLayout;

    public TextView goodsName;
    public TextView goodsName2;
    public ImageView goodsLogo;
    public TextView goodsDesc;

    public TextView goodsPromotion;
    public View layoutPromotion;

    public View layoutIntroduce;
    public TextView goodsIntroduce;
    public Group featureGroup;
    public View googleIntroduceBg;

    public View layoutTrolley;
    public TextView trolleyTip;
    public TextView trolleySubTip;
    public View layoutBuy;
    public TextView buyText;

    /**
     * onAttachedToWindow cancels this animator and sets it to null, so a fresh attach never keeps
     * one from a previous run.
     */
    public ValueAnimator animator;
    public View adIconAnim;
    public View layoutIntroduce3;
    public ImageView goodsLogo3;
    public TextView goodsName3;
    public TextView goodsIntroduce3;
    public TextView buyText3;

    /**
     * Must be set before either purchase button is tapped, since startBuy reads it without a null
     * check.
     */
    public LandingPageDetails landingPageDetails;
    /**
     * Starts at 0, and resetViews puts it back to 0.
     */
    public int state = 0;

    /**
     * The attrs argument is dropped and null is passed on, so XML attributes never reach the view.
     */
    public VideoMallLayout(@NonNull SpeechVoiceTiktokMallIntroduceActivity context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    public VideoMallLayout(@NonNull SpeechVoiceTiktokMallIntroduceActivity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = context;
        videoPlayer = activity.getVideoPlayer();
        // Inflates with attachToRoot true, so the layout's views become children of this frame and
        // initViews can find them.
        LayoutInflater.from(context).inflate(R.layout.xlx_voice_activity_video_mall, this, true);
        // Sets match-parent width and height so the frame fills its container.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
    }

    /**
     * Runs only after inflation, since each lookup searches the views just added to this frame.
     */
    public final void initViews() {
        posterView = findViewById(R.id.xlx_voice_iv_poster);
        notesLayout = findViewById(R.id.xlx_voice_notes);

        playerView = findViewById(R.id.xlx_voice_player_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);

        goodsDesc = findViewById(R.id.xlx_voice_tv_goods_desc);
        goodsLogo = findViewById(R.id.xlx_voice_iv_goods_logo);
        goodsName = findViewById(R.id.xlx_voice_tv_goods_name);
        goodsName2 = findViewById(R.id.xlx_voice_tv_goods_name2);

        goodsPromotion = findViewById(R.id.xlx_voice_tv_goods_promotion);
        layoutPromotion = findViewById(R.id.xlx_voice_layout_promotion);

        layoutIntroduce = findViewById(R.id.xlx_voice_layout_introduce);
        goodsIntroduce = findViewById(R.id.xlx_voice_tv_goods_introduce);
        featureGroup = findViewById(R.id.xlx_voice_gp_feature);
        googleIntroduceBg = findViewById(R.id.xlx_voice_iv_google_introduce_bg);

        layoutTrolley = findViewById(R.id.xlx_voice_layout_trolley);
        trolleyTip = findViewById(R.id.xlx_voice_tv_trolley_tip);
        trolleySubTip = findViewById(R.id.xlx_voice_tv_trolley_sub_tip);

        layoutBuy = findViewById(R.id.xlx_voice_layout_buy);
        buyText = findViewById(R.id.xlx_voice_tv_buy);
        adIconAnim = findViewById(R.id.xlx_voice_iv_ad_icon_anim);

        // The trolley and buy panels both route their taps to startBuy.
        layoutTrolley.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                startBuy(VideoMallLayout.this);
            }
        });

        layoutBuy.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                startBuy(VideoMallLayout.this);
            }
        });

        layoutIntroduce3 = findViewById(R.id.xlx_voice_layout_introduce3);
        goodsLogo3 = findViewById(R.id.xlx_voice_iv_goods_logo3);
        goodsName3 = findViewById(R.id.xlx_voice_tv_goods_name3);
        goodsIntroduce3 = findViewById(R.id.xlx_voice_tv_goods_introduce3);
        buyText3 = findViewById(R.id.xlx_voice_tv_buy3);
        View closeIntroduce3 = findViewById(R.id.xlx_voice_iv_close3);
        // Closing the third introduce panel hides it and brings back the goods name and
        // description, the same pair MallIntroHideListener sets to GONE.
        closeIntroduce3.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                layoutIntroduce3.setVisibility(View.GONE);
                goodsName.setVisibility(View.VISIBLE);
                goodsDesc.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Several views are made INVISIBLE and then VISIBLE in the same call, so only the last value
     * counts. Net result: poster, ad icon, notes, background, trolley, goods name and description
     * are visible, while the promotion, introduce and third introduce panels are invisible.
     */
    public void resetViews() {
        posterView.setVisibility(View.VISIBLE);
        adIconAnim.setVisibility(View.INVISIBLE);
        notesLayout.setVisibility(View.INVISIBLE);
        googleIntroduceBg.setVisibility(View.INVISIBLE);
        layoutPromotion.setVisibility(View.INVISIBLE);
        layoutIntroduce.setVisibility(View.INVISIBLE);
        layoutTrolley.setVisibility(View.INVISIBLE);
        goodsName.setVisibility(View.INVISIBLE);
        goodsDesc.setVisibility(View.INVISIBLE);
        layoutIntroduce3.setVisibility(View.INVISIBLE);

        adIconAnim.setVisibility(View.VISIBLE);
        notesLayout.setVisibility(View.VISIBLE);
        googleIntroduceBg.setVisibility(View.VISIBLE);
        layoutTrolley.setVisibility(View.VISIBLE);
        goodsName.setVisibility(View.VISIBLE);
        goodsDesc.setVisibility(View.VISIBLE);

        state = 0;
    }

    /**
     * Returns the current frame of the video TextureView; TextureView returns null while its
     * surface is not available.
     */
    public Bitmap getPlayBitmap() {
        return playerView.getBitmap();
    }

    /**
     * Needs landingPageDetails with advert details and goods info, which are used without checks.
     * The app info upload and the shopping_click report run before launchApp, so both happen
     * whatever the launch does.
     */
    public static void startBuy(VideoMallLayout view) {
        AdvertDistributeDetails advertDetails = view.landingPageDetails.getAdvertDetails();
        AdvertGoodsInfo goodsInfo = view.landingPageDetails.getAdvertTypeConfig()
                .getGoodsInfo();
        ErrorLogger.uploadAppInfo(BaseAppInfo.createFromAdvertDetails(advertDetails));

        EventTracker.reportEvent("shopping_click");

        IntentLauncher.launchApp(view.activity, advertDetails.getLogId(),
                goodsInfo.getBuyUrlType(), goodsInfo.getBuyUrl(),
                goodsInfo.getPackageNames(), goodsInfo.getUnInstallTips());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted to the notes view's queue rather than called directly, so start runs on a later
        // pass of the main thread.
        notesLayout.post(notesLayout::start);
        AnimationHelper.startSpin(adIconAnim, 5000L);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
