/*
 * Picks the Activity class that should show a landing page, mostly from its advert type string.
 * resolveAdActivity is the broadest entry; for type "3" and unrecognised types it falls back to
 * resolveLandingActivity, which chooses an introduce screen when material is configured and
 * otherwise defers to resolveDownloadActivity. That last method branches on advert type again and
 * on the page card mode. Every path ends in a non-null class literal.
 */
package com.meltara.speech.voicereadsdk.common;

import android.app.Activity;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.fragment.PageCardModes;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingCardActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingClockActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingWebviewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.exposure.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultipleExternalActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimaryLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimarySingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperListActivity;
import com.meltara.speech.voicereadsdk.util.SpUtils;

public class LandingActivityResolver {

    public static Class<? extends Activity> resolveLandingActivity(LandingPageDetails landingPageDetails) {
        int hasMaterial = landingPageDetails.getMaterialConfig().getHasMaterial();
        // Only hasMaterial 0 counts as no material; any other value goes to an introduce screen,
        // where material type 3 picks the coupon screen and every other type the media screen.
        if (hasMaterial == 0) {
            return resolveDownloadActivity(landingPageDetails);
        } else {
            int materialType = landingPageDetails.getMaterialConfig().getMaterialType();
            return materialType == 3 ? SpeechVoiceCouponIntroduceActivity.class : SpeechVoiceMediaIntroduceActivity.class;
        }
    }

    /**
     * Type "1" maps to the web location page, type "3" to the duplicates question page or the
     * multiple primary page, and type "0" to clock or red-envelope variants by card mode; every
     * other case, including type "0" with any other card mode, ends on the card page.
     */
    public static Class<? extends Activity> resolveDownloadActivity(LandingPageDetails landingPageDetails) {
        String advertType = landingPageDetails.getAdvertDetails().getAdvertType();
        if (TextUtils.equals("1", advertType)) {
            return SpeechWebLocationActivity.class;
        } else if (TextUtils.equals("3", advertType)) {
            // The stored flag defaults to false when absent, so the question page keeps being
            // chosen until something saves true under duplicates_exclude_question.
            if (landingPageDetails.getAdvertTypeConfig().getDuplicatesExcludeQuestion() != null
                    && !SpUtils.getPrefs().getBoolean("duplicates_exclude_question", false)) {
                return SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class;
            }
            return SpeechVoiceMultiplePrimaryLandingActivity.class;
        } else if (TextUtils.equals("0", advertType)) {
            int pageCardMode = landingPageDetails.getMaterialConfig().getPageCardMode();
            if (PageCardModes.isClockCard(pageCardMode)) {
                return SpeechVoiceDownloadLandingClockActivity.class;
            } else if (PageCardModes.isRedEnvelopeCard(pageCardMode)) {
                return SpeechVoiceDownloadLandingWebviewActivity.class;
            }
        }
        return SpeechVoiceDownloadLandingCardActivity.class;
    }

    /**
     * TextUtils.equals treats null as unequal to each literal here, so a null advert type matches
     * no branch and falls through to resolveLandingActivity.
     */
    public static Class<? extends Activity> resolveAdActivity(LandingPageDetails landingPageDetails) {
        AdvertDistributeDetails advertDetails = landingPageDetails.getAdvertDetails();
        String advertType = advertDetails.getAdvertType();
        if (TextUtils.equals("2", advertType)) {
            return SpeechVoiceTiktokMallIntroduceActivity.class;
        } else if (TextUtils.equals("8", advertType)) {
            // Type "8" with task type 2 uses the single screen; any other task type uses the
            // external screen.
            if (advertDetails.getAdvertTypeData().getTaskType() == 2) {
                return SpeechVoiceMultiplePrimarySingleActivity.class;
            }
            return SpeechVoiceMultipleExternalActivity.class;
        } else if (TextUtils.equals("3", advertType)) {
            // Task type 2, an experience task or a read-without-reward task each force the single
            // screen; otherwise the material/download path runs, where resolveDownloadActivity
            // sees "3" again and may choose the duplicates question page.
            if (advertDetails.getAdvertTypeData().getTaskType() == 2 || advertDetails.getAdvertTypeData().getIsExperience() == 1 || advertDetails.getAdvertTypeData().getReadNoReward() == 1) {
                return SpeechVoiceMultiplePrimarySingleActivity.class;
            }
            return resolveLandingActivity(landingPageDetails);
        } else if (TextUtils.equals("5", advertType)) {
            return SpeechVoiceLiveAdActivity.class;
        } else if (TextUtils.equals("7", advertType)) {
            return SpeechVoiceLiveVideoV2Activity.class;
        } else if (TextUtils.equals("9", advertType)) {
            return SpeechVoiceLiveVideoH5Activity.class;
        } else if (TextUtils.equals("15", advertType)) {
            // Only isReadPlan exactly 1 selects the list; any other value, including 0, selects
            // the single paper landing page.
            if (advertDetails.getAdvertTypeData().getIsReadPlan() == 1) {
                return SpeechVoiceReadPaperListActivity.class;
            } else {
                return SpeechVoiceReadPaperLandingActivity.class;
            }
        }
        // For example, advert type "1" reaches here and, with hasMaterial 0, ends on
        // SpeechWebLocationActivity.
        return resolveLandingActivity(landingPageDetails);
    }
}
