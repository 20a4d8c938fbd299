/*
 * Round-trips the library's beans through Gson and Parcel: a landing-page answer parsed from PAGE,
 * the ad slot, the config and report data, reward formatting, and easy-task conversion.
 * throughParcel writes a Parcelable, rewinds the parcel and reads it back. Each assertion that
 * follows it therefore checks that the fields survive parceling, the same path these objects take
 * in intents and across the remote service.
 */
package com.meltara.speech.voicereadsdk.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.Reward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.common.RewardUtils;
import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    /**
     * A full server answer with nested objects; landingPageFromServerJsonCrossesAnIntent reads
     * each nested value back, so a field lost by parsing or parceling fails that test.
     */
    static final String PAGE = "{\"code\":200,\"msg\":\"ok\",\"data\":{"
            + "\"adUrl\":\"https://dl.example/a.apk\",\"promotionLink\":1,\"needDownloadPause\":true,"
            + "\"pageQuitDialogIsShow\":1,\"rewardWaitSecond\":2.5,"
            + "\"rewardTipsConfig\":{\"countdownTips\":\"${duration}s\"},"
            + "\"materialConfig\":{\"id\":\"m1\",\"hasMaterial\":1,\"buttons\":[\"go\"]},"
            + "\"advertAppInfo\":{\"hasAdvertAppInfo\":true},"
            + "\"advertTypeConfig\":{\"quitDialogConfig\":{\"show\":true,\"button\":[\"stay\"]}},"
            + "\"advertDetails\":{\"adId\":\"a1\",\"logId\":\"l1\",\"trackId\":\"t1\",\"advertType\":\"3\","
            + "\"packageName\":\"com.example.app\",\"adName\":\"App\",\"advertLabelText\":[\"ad\"],"
            + "\"readPackageConfig\":{\"redPackageType\":3,\"pageTipsConfig\":{\"waiting\":\"wait\"}},"
            + "\"advertTypeData\":{\"tagId\":\"g1\",\"taskType\":2,\"rewardOne\":[{\"rewardNum\":\"0.3\",\"rewardUnit\":\"元\"}]}}}}";

    static LandingPageDetails page() {
        // The TypeToken keeps the generic data type for Gson, and the code check fails early if
        // the envelope did not parse.
        HttpResponse<LandingPageDetails> response = JsonUtils.fromJson(PAGE,
                new TypeToken<HttpResponse<LandingPageDetails>>() {}.getType());
        assertEquals(200, response.getCode());
        return response.getData();
    }

    @SuppressWarnings("unchecked")
    static <T extends Parcelable> T throughParcel(T value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        // Rewinds before reading, because writing leaves the position after the written data; the
        // value's own class loader lets readParcelable resolve the bean class.
        parcel.setDataPosition(0);
        T copy = parcel.readParcelable(value.getClass().getClassLoader());
        parcel.recycle();
        return copy;
    }

    @Test
    public void landingPageFromServerJsonCrossesAnIntent() {
        Intent intent = new Intent().putExtra("extra_landing_page_details", page());
        // The whole extras Bundle is parceled, as when an intent crosses processes. Setting the
        // class loader afterwards lets getParcelable find LandingPageDetails.
        Bundle extras = throughParcel(intent.getExtras());
        extras.setClassLoader(LandingPageDetails.class.getClassLoader());
        LandingPageDetails details = extras.getParcelable("extra_landing_page_details");

        AdvertDistributeDetails ad = details.getAdvertDetails();
        assertEquals("3", ad.getAdvertType());
        assertEquals("ad", ad.getAdvertLabelText().get(0));
        assertEquals(3, ad.getReadPackageConfig().getRedPackageType());
        assertEquals("wait", ad.getReadPackageConfig().getPageTipsConfig().getWaiting());
        assertEquals("元", ad.getAdvertTypeData().getRewardOne().get(0).getRewardUnit());
        // rewardWaitSecond 2.5 times 1000.0F, cast to long, gives 2500 milliseconds.
        assertEquals(2500L, (long) (details.getRewardWaitSecond() * 1000.0F));
        assertEquals("${duration}s", details.getRewardTipsConfig().getCountdownTips());
        assertEquals("go", details.getMaterialConfig().getButtons().get(0));
        assertTrue(details.getAdvertAppInfo().hasAdvertAppInfo);
        assertTrue(details.getAdvertTypeConfig().getQuitDialogConfig().isShow());
    }

    @Test
    public void showArgumentsCrossTheRemoteService() {
        AdSlot slot = throughParcel(JsonUtils.<AdSlot>fromJson(
                "{\"resourceId\":\"r1\",\"userId\":\"u1\",\"nickname\":\"n\",\"extra\":\"x\"}", AdSlot.class));
        assertEquals("r1", slot.getResourceId());
        assertEquals("u1", slot.getUserId());
        assertEquals("n", slot.getNickname());
        assertEquals("x", slot.getExtra());

        VoiceConfig config = JsonUtils.fromJson("{\"appId\":\"app\",\"debug\":true,\"showToast\":true}", VoiceConfig.class);
        // debugAdvertType is set after parsing and must still cross the parcel. A new
        // VoiceConfig's rewardDecimalScale must default to 3.
        config.setDebugAdvertType(4);
        config = throughParcel(config);
        assertEquals("app", config.getAppId());
        assertTrue(config.isDebug());
        assertTrue(config.isShowToast());
        assertEquals(4, config.getDebugAdvertType());
        assertEquals(3, new VoiceConfig().getRewardDecimalScale());

        // createWithAdvertDetails must take its token from the stored speech_token, so that value
        // is written first.
        SpUtils.getPrefs().edit().putString("speech_token", "tok").commit();
        ReportDependData depend = throughParcel(ReportDependData.createWithAdvertDetails(page().getAdvertDetails()));
        assertEquals("tok", depend.getToken());
        assertEquals("t1", depend.getTrackId());
        assertEquals("a1", depend.getAdId());
    }

    @Test
    public void downloadAndAppInfoComeFromTheAdvert() {
        LandingPageDetails details = page();
        DownloadInfo info = DownloadInfo.createFromAdvertDetails(details);
        assertEquals("https://dl.example/a.apk", info.getUrl());
        assertEquals("l1", info.getLogId());
        assertEquals("g1", info.getTagId());
        assertEquals("App", info.getAppName());
        assertEquals(1, info.getPromotionLink());
        assertTrue(info.isNeedDownloadPause());

        BaseAppInfo appInfo = BaseAppInfo.createFromAdvertDetails(details.getAdvertDetails());
        // Only adId and logId appear in the serialized BaseAppInfo, because Gson leaves out null
        // fields by default.
        assertEquals("{\"adId\":\"a1\",\"logId\":\"l1\"}", JsonUtils.gson.toJson(appInfo));
    }

    @Test
    public void rewardInfoNamesEveryReward() {
        // "0.30" formats as 0.3, and the reward info joins each number and unit with "+", giving
        // 0.3元+5金币.
        AdReward reward = RewardUtils.toAdReward(Arrays.asList(new Reward("0.30", "元"), new Reward("5", "金币")));
        assertEquals("0.3", reward.getFormatRewardCount());
        assertEquals("0.3元+5金币", reward.getRewardInfo());

        AdvertDistributeDetails ad = JsonUtils.fromJson("{\"advertTypeData\":{\"rewardOne\":[{\"rewardNum\":\"0.3\",\"rewardUnit\":\"元\"}],"
                + "\"rewardTwo\":[{\"rewardNum\":\"50\",\"rewardUnit\":\"金币\"}]}}", AdvertDistributeDetails.class);
        // The primary reward comes from rewardOne and the secondary from rewardTwo.
        assertEquals("0.3元", RewardUtils.getPrimaryAdReward(ad).getRewardInfo());
        assertEquals("50金币", RewardUtils.getSecondaryAdReward(ad).getRewardInfo());
    }

    @Test
    public void easyTaskBecomesAnAdvertAndALandingPage() {
        // The parsed task has urlScheme false and advertType 15. Converting it carries the ids,
        // the type and isReadPlan over, while trackId stays null because the task carries none.
        EasilyTaskResp resp = throughParcel(JsonUtils.<EasilyTaskResp>fromJson("{\"easyTaskData\":[{\"adId\":\"e1\","
                + "\"logId\":\"el\",\"openLogId\":\"eo\",\"adUrl\":\"https://h5.example\",\"urlScheme\":false,"
                + "\"advertType\":\"15\",\"advertTypeData\":{\"isReadPlan\":1,\"tamOne\":\"5\"}}]}", EasilyTaskResp.class));
        EasilyTaskData task = resp.getEasyTaskData().get(0);
        assertFalse(task.isUrlScheme());

        AdvertDistributeDetails ad = task.transformToAdvertDetails();
        assertEquals("e1", ad.getAdId());
        assertEquals("el", ad.getLogId());
        assertEquals("eo", ad.getOpenLogId());
        assertEquals("15", ad.getAdvertType());
        assertEquals(1, ad.getAdvertTypeData().getIsReadPlan());
        assertNull(ad.getTrackId());

        // The landing page built from the task takes the task's adUrl and wraps the converted
        // advert.
        LandingPageDetails page = task.transformToLandingPage();
        assertEquals("https://h5.example", page.getAdUrl());
        assertEquals("e1", page.getAdvertDetails().getAdId());
    }
}
