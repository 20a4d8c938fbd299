/*
 * Drives the library's core flows end to end under Robolectric against the VoiceServer: loading an
 * ad (login, distribution and refusals), opening the landing entry, reporting errors, events,
 * crashes and installed packages, the request interceptor, reward verification, launch fallback,
 * file MD5, device id and closing. setUp clears the server's users, logs, events and reports,
 * resets SpUtils's cached preferences and token, and rewires the AdManager singleton with a config
 * for app id A1001 and a listener that logs each callback into heard. Asynchronous results are
 * waited for by await, and load turns loadAd's callback into a return value.
 */
package com.meltara.speech.voicereadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltara.speech.voicereadsdk.ad.AdLoadCallback;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.ad.AdSessionData;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.common.CrashReporter;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.http.RetrofitFactory;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.remote.RemoteAdBridge;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.util.AdCloser;
import com.meltara.speech.voicereadsdk.util.AdvertDistributeReporter;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.DeviceIdProvider;
import com.meltara.speech.voicereadsdk.util.IntentLauncher;
import com.meltara.speech.voicereadsdk.util.Md5Utils;
import com.meltara.speech.voicereadsdk.util.SpUtils;
import com.meltara.speech.voicereadsdk.util.UploadInstalledAppsTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import voice.server.VoiceServer;

/** The library's jobs through its own classes, against its server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCoreTest {

    /**
     * Obtained from VoiceServer.start() in setUp; its collections are cleared there and read back
     * by the assertions to see what the library sent.
     */
    VoiceServer server;
    Application app;
    /**
     * The AdManager singleton outlives each test, so setUp overwrites its context, config,
     * adListener and loading flag before every test.
     */
    AdManager manager = AdManager.InstanceHolder.INSTANCE;
    /**
     * Callbacks in arrival order, such as "show", "close", "error 50010" or "reward trackId logId
     * name". JUnit builds a new test instance per method, so each test starts with an empty list,
     * and tests compare it to exact lists so that a repeated callback fails them.
     */
    final List<String> heard = new ArrayList<>();
    final VoiceAdListener listener = new VoiceAdListener() {
        @Override
        public void onAdShow() {
            heard.add("show");
        }

        @Override
        public void onAdClose() {
            heard.add("close");
        }

        @Override
        public void onAdError(int code) {
            heard.add("error " + code);
        }

        @Override
        public void onRewardVerify(String trackId, String logId, String rewardName) {
            heard.add("reward " + trackId + " " + logId + " " + rewardName);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The server's collections are cleared because entries from an earlier test would break
        // counts such as logs.size() == 2.
        server = VoiceServer.start();
        server.users.clear();
        server.logs.clear();
        server.events.clear();
        server.reports.clear();
        app = RuntimeEnvironment.getApplication();
        // Resets SpUtils's cached preferences and token fields so that nothing held from an
        // earlier test's login is seen here.
        SpUtils.prefs = null;
        SpUtils.cachedToken = null;
        VoiceConfig config = new VoiceConfig();
        config.setAppId("A1001");
        manager.context = app;
        manager.config = config;
        manager.adListener = listener;
        // Clears the in-flight flag; a load left marked as running would make the next loadAd
        // answer 50006, as loadAdRefusals shows.
        manager.loading.set(false);
    }

    /**
     * Polls done up to 500 times, idling the main looper so posted callbacks run and sleeping 10
     * ms so background work can progress. That gives roughly 500 × 10 ms = 5 seconds before it
     * fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static AdSlot slot(String resourceId) {
        return new AdSlot.Builder().setResourceId(resourceId).setUserId("u1").setNickname("nick").build();
    }

    /** Keeps the answer of loadAd: an AdSessionData or "code message". */
    static AdLoadCallback into(Object[] got) {
        return new AdLoadCallback() {
            @Override
            public void onAdLoaded(AdSessionData sessionData) {
                got[0] = sessionData;
            }

            @Override
            public void onAdLoadError(int code, String message) {
                got[0] = code + " " + message;
            }
        };
    }

    /**
     * Starts loadAd and blocks until either callback has filled got[0]; callers cast the result to
     * AdSessionData or compare it with an expected "code message" string.
     */
    Object load(AdSlot slot) throws InterruptedException {
        Object[] got = new Object[1];
        manager.loadAd(app, slot, into(got));
        await(() -> got[0] != null);
        return got[0];
    }

    /** Installs an app with a launcher activity, as the package manager would see it. */
    public static void install(String packageName) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        // Installing the package alone gives no launchable activity, so a Main component with a
        // MAIN/LAUNCHER filter is added as well; launcher-intent lookups for the package then
        // resolve.
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    AdvertDistributeDetails loadDetails() throws InterruptedException {
        return ((AdSessionData) load(slot("R2001"))).advertDetails;
    }

    @Test
    public void loadAdLogsInAndSkipsTheAdOfAnInstalledApp() throws Exception {
        install("com.example.installed");
        AdSessionData session = (AdSessionData) load(slot("R2001"));
        assertEquals("1002", session.advertDetails.getAdId());
        assertEquals(2, server.logs.size());
        assertEquals(SpUtils.getPrefs().getString("speech_token", ""), session.loginResult.getToken());
        assertTrue(server.users.containsKey(session.loginResult.getToken()));
    }

    @Test
    public void loadAdRefusals() throws Exception {
        VoiceConfig config = manager.config;
        manager.config = null;
        assertEquals("50003 请先初始化语音红包SDK", load(slot("R2001")));
        // Restores the config before the next case, because the remaining loads need it.
        manager.config = config;

        assertEquals("4002 广告位不存在", load(slot("R9999")));

        Object[] first = new Object[1];
        Object[] second = new Object[1];
        manager.loadAd(app, slot("R2001"), into(first));
        manager.loadAd(app, slot("R2001"), into(second));
        // second[0] is read without waiting, so the 50006 refusal must arrive synchronously from
        // loadAd while the first load still completes with an AdSessionData.
        assertEquals("50006 正在加载中...", second[0]);
        await(() -> first[0] != null);
        assertTrue(first[0] instanceof AdSessionData);
    }

    @Test
    public void launchLandingBindsTheServiceOpensTheEntryAndReportsTheShow() throws Exception {
        AdvertDistributeDetails details = loadDetails();
        ApiClient client = ApiClient.ApiClientHolder.instance;
        Map<String, Object> params = new HashMap<>();
        params.put("logId", details.getLogId());
        // Fetches the landing page for the loaded log id directly through the ApiClient's Retrofit
        // service, giving the page that launchLanding receives.
        LandingPageDetails page = client.service.getLandingPage(client.buildParams(params)).execute().body().getData();
        // Bind requests for VoiceReadRemoteService are answered with the binder of a service
        // instance that Robolectric sets up. Clearing the bridge's service field first means the
        // later await proves that launchLanding bound it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VoiceReadRemoteService.class),
                Robolectric.setupService(VoiceReadRemoteService.class).onBind(null));
        RemoteAdBridge.VoiceReadStateHolder.INSTANCE.service = null;

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.launchLanding(manager, host, page);

        Intent started = shadowOf(host).getNextStartedActivity();
        // launchLanding must start the slogan entry activity, carrying the page as the
        // extra_landing_page_details parcelable.
        assertEquals("com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity", started.getComponent().getClassName());
        assertEquals(details.getLogId(), ((LandingPageDetails) started.getParcelableExtra("extra_landing_page_details")).getAdvertDetails().getLogId());
        // the server confirms the show: the host hears it, once for the ad however often it is reported
        await(() -> !heard.isEmpty() && RemoteAdBridge.VoiceReadStateHolder.INSTANCE.service != null);
        assertTrue(server.logs.get(details.getLogId()).shown);
        // A second launch reports the show again. The await waits for both reading-page-view
        // reports, and the sleep plus a final idle give any second onAdShow time to arrive before
        // heard is checked for exactly one "show".
        AdManager.launchLanding(manager, host, page);
        await(() -> server.reports("/v1/ad/reading-page-view-report").size() == 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("show"), heard);
        await(() -> {
            // Reads the events under the server's lock so that streaming the list does not race
            // with entries being appended.
            synchronized (server) {
                return server.events.stream().anyMatch(e -> "ad_show_view".equals(e.get("eventId").getAsString())
                        && details.getTrackId().equals(e.get("trackId").getAsString()));
            }
        });
    }

    @Test
    public void theAdThatVoiceAdNamesIsHandedOutFirstAndItsEntryOpensThePageOfItsType() throws Exception {
        // Each row pairs an ad id that the server is told to hand out first with the class-name
        // suffix of the landing activity its entry must open.
        String[][] ads = {{"1006", ".SpeechVoiceDownloadLandingCardActivity"}, {"1007", ".SpeechWebLocationActivity"},
                {"1008", ".SpeechVoiceTiktokMallIntroduceActivity"}, {"1009", ".SpeechVoiceLiveAdActivity"},
                {"1010", ".SpeechVoiceMultipleExternalActivity"}, {"1011", ".SpeechVoiceReadPaperListActivity"}};
        try {
            for (String[] ad : ads) {
                // The voice.ad system property names the ad to put first. The finally block clears
                // it, so a failure mid-loop cannot change the ad order of later tests.
                System.setProperty("voice.ad", ad[0]);
                AdvertDistributeDetails details = loadDetails();
                assertEquals(ad[0], details.getAdId());
                ApiClient client = ApiClient.ApiClientHolder.instance;
                LandingPageDetails page = client.service.getLandingPage(client.buildParams(Collections.singletonMap("logId", details.getLogId()))).execute().body().getData();
                Activity host = Robolectric.buildActivity(Activity.class).setup().get();
                AdManager.launchLanding(manager, host, page);
                // The entry activity is built from the intent that launchLanding started; the next
                // activity it starts is the page chosen for the ad's type.
                Activity entry = Robolectric.buildActivity(SpeechVoiceEnterSloganActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
                String opened = shadowOf(entry).getNextStartedActivity().getComponent().getClassName();
                assertTrue(ad[0] + " opened " + opened, opened.endsWith(ad[1]));
            }
        } finally {
            System.clearProperty("voice.ad");
        }
    }

    @Test
    public void reportErrorTellsTheHostAndTheServer() throws Exception {
        AdSessionData session = (AdSessionData) load(slot("R2001"));
        // reportError must call the listener synchronously, since heard is checked without
        // waiting. It must also post a /v1/device/error report that carries the code as msg and
        // the session's resource id.
        manager.reportError(listener, session, 50010);
        assertEquals(Collections.singletonList("error 50010"), heard);
        await(() -> !server.reports("/v1/device/error").isEmpty());
        JsonObject error = server.reports("/v1/device/error").get(0);
        assertEquals("50010", error.get("msg").getAsString());
        assertEquals("R2001", error.get("resourceId").getAsString());
    }

    @Test
    public void advertReportCarriesTheTypeRulesAndTheDependData() throws Exception {
        AdvertDistributeDetails details = loadDetails();
        // Clearing reportDependData puts the tracker into the state where reports have no depend
        // data, which is the case the following call exercises.
        EventTracker.Holder.instance.reportDependData = null;
        // a task's report before the depend data is set: dropped, like the others, not thrown at the caller
        EventTracker.reportWithTask(new EasilyTaskData(), "easy_task_view", "");
        AdvertReportUtils.reportAdvert("advert_landing_page_view", details, Collections.emptyMap());
        await(() -> !server.events.isEmpty());
        JsonObject event = server.events.get(0);
        assertEquals("advert_landing_page_view", event.get("eventId").getAsString());
        assertEquals(details.getAdId(), event.get("adId").getAsString());
        // privateParams arrives as a JSON string, so both sides are parsed to make key order and
        // spacing irrelevant. advertType "3" and clientTaskType 1 are what the R2001 ad must
        // produce.
        assertEquals(JsonParser.parseString("{\"advertType\":\"3\",\"clientTaskType\":1}"), JsonParser.parseString(event.get("privateParams").getAsString()));
    }

    @Test
    public void secureInterceptorEncodesTheRequestAndDecodesTheAnswer() throws Exception {
        SpUtils.cachedToken = "stored";
        Request[] sent = new Request[1];
        // Derives a client from the factory's shared one so that its interceptors still apply. The
        // added network interceptor records the request as it leaves, after the application
        // interceptors have rewritten it.
        okhttp3.OkHttpClient client = RetrofitFactory.Holder.instance.client.newBuilder()
                .addNetworkInterceptor(chain -> chain.proceed(sent[0] = chain.request())).build();
        String url = System.getProperty("voice.api.url") + "v1/user/login";
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("data", "{\"appId\":\"A1001\",\"extra\":\"a=b&c\"}").build()).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            // The pattern accepts only a plain code-200 answer with a word-character token, so the
            // reply must already be decoded by the time the caller reads it.
            assertTrue(body, body.matches("\\{\"code\":200,.*\"data\":\\{\"token\":\"\\w+\"}}"));
        }
        // The User-Agent must end with the network type and SDK version, and the Authorization
        // header must carry the cachedToken set at the top as a Bearer token.
        assertTrue(sent[0].header("User-Agent").endsWith(" NetType/UNKNOWN SdkVersion/1.0.0"));
        assertEquals("Bearer stored", sent[0].header("Authorization"));
        FormBody form = (FormBody) sent[0].body();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < form.size(); i++) {
            names.add(form.name(i));
        }
        // The plain data field must be absent from the sent form, yet the server's newest user
        // keeps extra exactly as "a=b&c". That shows the field was encoded on the way out and
        // restored intact.
        assertFalse(names.contains("data"));
        JsonObject user = new ArrayList<>(server.users.values()).get(server.users.size() - 1);
        assertEquals("a=b&c", user.get("extra").getAsString());
    }

    @Test
    public void mediaCheckOfAShownAdVerifiesTheReward() throws Exception {
        AdvertDistributeDetails details = loadDetails();
        // the host loads again: the user signs in again, and keeps the first ad's reward
        loadDetails();
        // Requests the first ad by its log id and tag id before reportMediaCheck. The check must
        // then produce one reward callback built from that ad's trackId, openLogId and tamOne,
        // even though a second load came in between.
        ApiClient.ApiClientHolder.instance.getAdvert(details.getLogId(), details.getAdvertTypeData().getTagId()).execute();
        AdvertDistributeReporter.reportMediaCheck(details);
        await(() -> !heard.isEmpty());
        assertEquals(Collections.singletonList("reward " + details.getTrackId() + " " + details.getOpenLogId() + " " + details.getAdvertTypeData().getTamOne()), heard);
    }

    @Test
    public void crashOfTheLibraryIsUploadedAndHandedOn() throws Exception {
        load(slot("R2001"));
        List<Throwable> handedOn = new ArrayList<>();
        // Records what CrashReporter hands on to the default handler. The crash message contains
        // the library's package name, and the uploaded error report must carry code 2.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        RuntimeException crash = new RuntimeException("at com.meltara.speech.voicereadsdk.Page");
        new CrashReporter().uncaughtException(Thread.currentThread(), crash);
        assertEquals(Collections.singletonList(crash), handedOn);
        await(() -> !server.reports("/v1/device/error").isEmpty());
        assertEquals(2, server.reports("/v1/device/error").get(0).get("code").getAsInt());
    }

    @Test
    public void censusReportsTheInstalledPackagesAsked() throws Exception {
        load(slot("R2001"));
        install("com.tencent.mm");
        // Runs the task on the test thread with the stored speech token. Its report to
        // check-result-report arrives asynchronously and must list the package installed after the
        // load but not com.example.reader.
        new UploadInstalledAppsTask(null, SpUtils.getSpeechToken(), app).run();
        await(() -> !server.reports("/v1/device/check-result-report").isEmpty());
        String appInfos = server.reports("/v1/device/check-result-report").get(0).get("appInfos").toString();
        assertTrue(appInfos, appInfos.contains("com.tencent.mm"));
        assertFalse(appInfos, appInfos.contains("com.example.reader"));
    }

    @Test
    public void launchFailureIsReportedAndFallsBackToTheMarket() throws Exception {
        load(slot("R2001"));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // com.example.shop is not installed, so opening it must fall back to its market details
        // page and post an advert-open-failed report whose logId is click-1.
        IntentLauncher.launchApp(page, "click-1", 2, "https://m.example/item", Arrays.asList("com.example.shop"), "未安装");
        assertEquals("market://details?id=com.example.shop", shadowOf(page).getNextStartedActivity().getData().toString());
        await(() -> !server.reports("/v1/device/advert-open-failed").isEmpty());
        assertEquals("click-1", server.reports("/v1/device/advert-open-failed").get(0).get("logId").getAsString());
        // from the application's context the market opens in a task of its own
        IntentLauncher.launchApp(app, "click-2", 2, "https://m.example/item", Arrays.asList("com.example.shop"), "未安装");
        assertEquals("market://details?id=com.example.shop", shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void fileMd5KeepsTheLeadingZeros() throws Exception {
        // md5("apk95") begins with 00
        File file = new File(app.getFilesDir(), "a.apk");
        Files.write(file.toPath(), "apk95".getBytes("UTF-8"));
        // The expected digest is 32 hex characters; a conversion that dropped the two leading
        // zeros would give 30 and fail.
        assertEquals("0037b8f34c4bad7850ae94b925f39899", Md5Utils.filePathMd5(file.getPath()));
    }

    @Test
    public void deviceIdIsKeptAcrossCalls() {
        // The id must survive a clear of every SpUtils preference, so the second call cannot be
        // relying on a value stored only there.
        String id = DeviceIdProvider.getMinorUuid(app);
        SpUtils.getPrefs().edit().clear().commit();
        assertEquals(id, DeviceIdProvider.getMinorUuid(app));
    }

    @Test
    public void closeFinishesThePagesAndTellsTheHost() {
        // close must finish each page pushed on the activity stack and call onAdClose. It must
        // also leave key_is_upload_ad_show_success false; because the read defaults to true, only
        // a stored false passes.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AdCloser.SingletonHolder.INSTANCE.activityStack.push(page);
        SpUtils.getPrefs().edit().putBoolean("key_is_upload_ad_show_success", true).commit();
        AdCloser.SingletonHolder.INSTANCE.close();
        assertTrue(page.isFinishing());
        assertEquals(Collections.singletonList("close"), heard);
        assertFalse(SpUtils.getPrefs().getBoolean("key_is_upload_ad_show_success", true));
    }
}
