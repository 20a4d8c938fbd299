/*
 * Robolectric tests of the video mall introduction page, its goods page and the H5 live room's
 * goods list, run against a local VoiceServer. setUp points the AdManager singleton at this test's
 * application and signs in as token-mall. The full-flow test launches a served ad through
 * AdManager.launchLanding and the slogan entry page, and lets ExoPlayer play in real time. The
 * other tests use playing(), which swaps the page's player for Video, whose position the test
 * sets. playing() also keeps the page's MallPlayListener in listener, so tests can feed it player
 * events. playEvents() and reports() read the server's recorded requests while holding its
 * monitor.
 */
package com.meltara.speech.voicereadsdk.landing;

import static com.meltara.speech.voicereadsdk.LibraryCoreTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Choreographer;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.anim.VideoMallLayout;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.component.media.video.ExoVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.goods.MallPlayListener;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveMallListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceMallLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import voice.server.VoiceServer;

/** The video mall introduction and the live mall list, started by intent, against the library's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallPagesTest {

    /**
     * Used both as the ad's packageName and in goodsInfo.packageNames. Until install(SHOP) runs,
     * the buy buttons send the user to the market; afterwards they open this package.
     */
    static final String SHOP = "com.example.shop";

    VoiceServer server;
    Application app;

    /** the video as far as the page sees it: the test moves its position */
    static class Video implements IVideoPlayer {
        long position;
        String played;

        @Override
        public void setMediaListener(IMediaListener listener) {
        }

        @Override
        public void setVideoView(TextureView view) {
        }

        /**
         * Records the URL and restarts at 0, so a replay shows up as a position under one second.
         */
        @Override
        public void play(String mediaUrl) {
            played = mediaUrl;
            position = 0;
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public long getCurrentPosition() {
            return position;
        }

        /**
         * A fixed 20 s length. A position such as 9001 therefore sits past the 9-second reveal
         * with the video still running.
         */
        @Override
        public long getDuration() {
            return 20000;
        }

        @Override
        public void release() {
        }
    }

    /**
     * Reports are not cleared here, so reports() and playEvents() count only the given logId.
     */
    @Before
    public void setUp() throws Exception {
        server = VoiceServer.start();
        app = RuntimeEnvironment.getApplication();
        AdManager.InstanceHolder.INSTANCE.context = app;
        SpUtils.prefs = null;
        SpUtils.cachedToken = "token-mall";
        server.users.put("token-mall", new JsonObject());
    }

    /**
     * Advances main-looper time only; background threads get no real time from this.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * At most 300 rounds of 50 ms looper time and 10 ms sleep: about 3 s of real sleep and 15 s of
     * looper time, far shorter than play()'s 60 s deadline.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    LandingPageDetails details(String logId, String advertType, int buyBtnAnimatorType) {
        // buyUrlType 2 with a text buyUrl: the tests below see buyUrl on the clipboard when the
        // shop app opens. packageNames lists the apps tried. buyBtnAnimatorType is passed through
        // from the caller.
        String json = "{advertDetails:{adId:'1005',logId:'" + logId + "',advertType:'" + advertType + "',packageName:'" + SHOP
                + "',adName:'直播好物',advertTypeData:{tagId:'t1005'}},"
                + "advertTypeConfig:{liveUrl:'https://live.example/room',goodsInfo:{goodsName:'保温杯',subtitle:'限时优惠',goodsIntroduction:'316不锈钢',buyButton:'去购买',"
                + "pageButton:'重播',buyUrlType:2,buyUrl:'￥口令￥',packageNames:['" + SHOP + "'],unInstallTips:'请先安装购物应用',"
                + "buyBtnAnimatorType:" + buyBtnAnimatorType + "}},"
                + "materialConfig:{hasMaterial:0},rewardTipsConfig:{countdownTips:'${duration}秒后领奖',countdownSuccessTips:'已领奖'},"
                + "pageQuitDialogIsShow:0,rewardWaitSecond:30,adUrl:'http://127.0.0.1/video.mp4'}";
        return JsonUtils.fromJson(json, LandingPageDetails.class);
    }

    /** the play events the server got for a log, in order */
    List<Integer> playEvents(String logId) {
        List<Integer> events = new ArrayList<>();
        // Holds the server's monitor while reading, because reports can arrive from other threads
        // during the read.
        synchronized (server) {
            for (JsonObject report : server.reports("/v1/ad/video-play-report")) {
                if (logId.equals(report.get("logId").getAsString())) {
                    events.add(report.get("playEvent").getAsInt());
                }
            }
        }
        return events;
    }

    int reports(String path, String logId) {
        synchronized (server) {
            // Counts only the reports to path whose logId matches, since earlier tests' reports
            // stay in the server.
            return (int) server.reports(path).stream().filter(r -> logId.equals(r.get("logId").getAsString())).count();
        }
    }


    /**
     * The page's original MallPlayListener, set by playing(); tests call it directly, for example
     * onPlayEnd, as if the player had reported.
     */
    MallPlayListener listener;

    SpeechVoiceTiktokMallIntroduceActivity playing(String logId, int buyBtnAnimatorType, Video video) {
        Intent intent = new Intent(app, SpeechVoiceTiktokMallIntroduceActivity.class)
                .putExtra("extra_landing_page_details", details(logId, "2", buyBtnAnimatorType));
        SpeechVoiceTiktokMallIntroduceActivity page = Robolectric.buildActivity(SpeechVoiceTiktokMallIntroduceActivity.class, intent).setup().get();
        // ExoPlayer decodes nothing here: the page's player gives way to one whose position the test sets,
        // and the test plays the player's calls to the page's listener
        listener = (MallPlayListener) ((ExoVideoPlayer) page.videoPlayer).listenerAdapter.listener;
        page.videoPlayer.release();
        page.videoPlayer = video;
        // startPlay runs again, now against the swapped-in player.
        page.startPlay();
        return page;
    }

    /** Main-looper time as real time passes (the player loads and plays on its own threads), until done. */
    static void play(BooleanSupplier done) throws InterruptedException {
        // Waits up to 60 s of wall-clock time with 20 ms real sleeps, long enough for ExoPlayer to
        // load and decode a real video.
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle(50);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void videoMallFromTheStartPlaysTheServedVideoRevealsTheGoodsReportsEachQuartileOnceAndOpensTheGoodsPageAtTheEnd() throws Exception {
        // frames only as time passes: the page's endless spin would otherwise run the clock ahead. Paused, Robolectric hands each frame
        // to the first Choreographer that the JVM made; ExoPlayer's frame-release thread keeps one for good, made before the main
        // thread's where an earlier test built the first player before any window: let it go, or the main thread never draws
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("ExoPlayer:FrameReleaseChoreographer")) {
                ((ShadowPausedLooper) shadowOf(looper)).postSync(Choreographer::releaseInstance);
            }
        }
        ShadowChoreographer.setPaused(true);
        // the stand-in's video mall ad (ads.json: 1008), launched as the host launches it
        VoiceServer.Log log = new VoiceServer.Log();
        log.logId = "M-video";
        log.token = "token-mall";
        // Zero-based index 7 in ads.json. getLandingPage then returns that ad's details for this
        // logId, as a host would receive them.
        log.adIndex = 7;
        server.logs.put(log.logId, log);
        ApiClient api = ApiClient.ApiClientHolder.instance;
        LandingPageDetails details = api.service.getLandingPage(api.buildParams(Collections.singletonMap("logId", log.logId))).execute().body().getData();
        // Any bind to VoiceReadRemoteService receives the binder of a service set up here, so the
        // landing flow can bind it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VoiceReadRemoteService.class),
                Robolectric.setupService(VoiceReadRemoteService.class).onBind(null));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.launchLanding(AdManager.InstanceHolder.INSTANCE, host, details);
        // The host's launch starts the slogan entry page. That page finishes itself and starts the
        // mall page, and each page here is built from the intent its predecessor started.
        Activity entry = Robolectric.buildActivity(SpeechVoiceEnterSloganActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        play(entry::isFinishing);
        SpeechVoiceTiktokMallIntroduceActivity page = Robolectric.buildActivity(SpeechVoiceTiktokMallIntroduceActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        VideoMallLayout layout = page.getMallLayout();
        assertEquals("保温杯", layout.goodsName.getText().toString());
        assertEquals(View.INVISIBLE, layout.layoutIntroduce.getVisibility());

        // the reveals at 5, 6 and 9 seconds of the video
        play(() -> layout.state == 1);
        // Integer division truncates to whole seconds, so any position from 5000 to 5999 ms reads
        // as 5.
        assertEquals(5, page.videoPlayer.getCurrentPosition() / 1000);
        assertEquals(View.GONE, layout.posterView.getVisibility());
        assertEquals(View.VISIBLE, layout.layoutIntroduce.getVisibility());
        assertEquals(View.GONE, layout.featureGroup.getVisibility());
        play(() -> layout.state == 2);
        assertEquals(6, page.videoPlayer.getCurrentPosition() / 1000);
        play(() -> layout.state == 3);
        assertEquals(9, page.videoPlayer.getCurrentPosition() / 1000);
        assertEquals(View.GONE, layout.goodsName.getVisibility());
        assertEquals(View.VISIBLE, layout.featureGroup.getVisibility());
        assertTrue(page.progressView.getProgress() > 9000);

        // at the end the goods page, each quartile reported once: the player's end after the progress saw it is no second end report
        play(() -> shadowOf(app).peekNextStartedActivity() != null && playEvents("M-video").size() >= 5);
        // A short real wait lets any late duplicate report arrive before the list is checked.
        Thread.sleep(200);
        List<Integer> events = playEvents("M-video");
        // Sorted, since reports from the player and the progress can arrive in either order; each
        // of events 0 to 4 must appear exactly once.
        events.sort(null);
        assertEquals(List.of(0, 1, 2, 3, 4), events);

        // back to the video by the goods page's replay button
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechVoiceMallLandingActivity.class.getName(), goods.getComponent().getClassName());
        SpeechVoiceMallLandingActivity goodsPage = Robolectric.buildActivity(SpeechVoiceMallLandingActivity.class, goods).setup().get();
        assertEquals("保温杯 / 限时优惠", ((TextView) goodsPage.findViewById(R.id.xlx_voice_tv_subtitle)).getText().toString());
        idle(1000);
        goodsPage.findViewById(R.id.xlx_voice_tv_replay).performClick();
        // The replay button finishes the goods page with result code 658. Delivering that result
        // to the mall page restarts the video: position under 1 s, state 0 and the poster shown
        // again.
        assertEquals(658, shadowOf(goodsPage).getResultCode());
        shadowOf(page).receiveResult(goods, 658, shadowOf(goodsPage).getResultIntent());
        assertTrue(page.videoPlayer.getCurrentPosition() < 1000);
        assertEquals(0, layout.state);
        assertEquals(View.VISIBLE, layout.posterView.getVisibility());
    }

    @Test
    public void otherBuyButtonAnimationScalesTheThirdCardInAndItsCloseBringsTheNameBack() {
        Video video = new Video();
        SpeechVoiceTiktokMallIntroduceActivity page = playing("M-card", 0, video);
        VideoMallLayout layout = page.getMallLayout();
        // straight past 9 s: the last reveal at once
        video.position = 9001;
        // 1.5 s of looper time lets the page see the new position and finish the card's scale-in,
        // ending at scaleX 1.
        idle(1500);
        assertEquals(3, layout.state);
        assertEquals(View.VISIBLE, layout.layoutIntroduce3.getVisibility());
        assertEquals(1f, layout.layoutIntroduce3.getScaleX(), 0.001);
        assertEquals(View.GONE, layout.goodsName.getVisibility());
        // Closing card 3 hides it and shows the goods name again, which the last reveal had
        // hidden.
        layout.findViewById(R.id.xlx_voice_iv_close3).performClick();
        assertEquals(View.GONE, layout.layoutIntroduce3.getVisibility());
        assertEquals(View.VISIBLE, layout.goodsName.getVisibility());

        // a video that fails to load: a toast, and no goods page
        listener.onPlayEnd(1001);
        assertEquals("视频加载失败", ShadowToast.getTextOfLatestToast());
        // No activity is started for a result, so a failed load does not open the goods page that
        // the normal end opens.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }

    @Test
    public void buyOpensTheShopAppWhenInstalledElseTheMarket() throws Exception {
        SpeechVoiceTiktokMallIntroduceActivity page = playing("M-buy", 1, new Video());
        idle(1000);
        page.findViewById(R.id.xlx_voice_layout_buy).performClick();
        // Nothing is installed yet, so the buy button opens the market page for SHOP. The server
        // gets one open-failed and one click-up report for this log.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + SHOP, market.getDataString());
        await(() -> reports("/v1/device/advert-open-failed", "M-buy") == 1 && reports("/v1/ad/click-up", "M-buy") == 1);

        // LibraryCoreTest's helper. After it, the trolley button launches SHOP itself and leaves
        // buyUrl on the clipboard.
        install(SHOP);
        idle(1000);
        page.findViewById(R.id.xlx_voice_layout_trolley).performClick();
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(SHOP, shop.getComponent().getPackageName());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥口令￥", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void liveMallListShowsTheRoomsGoodsAndBuysInTheShopApp() throws Exception {
        // the H5 live room's goods button opens the list of the goods its server has for the room
        Intent room = new Intent(app, SpeechVoiceLiveVideoH5Activity.class).putExtra("extra_landing_page_details", details("M-list", "9", 1));
        SpeechVoiceLiveVideoH5Activity live = Robolectric.buildActivity(SpeechVoiceLiveVideoH5Activity.class, room).setup().get();
        await(() -> live.liveVideoAccessory != null);
        idle(1000);
        live.findViewById(R.id.xlx_voice_tv_goods).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechVoiceLiveMallListActivity.class.getName(), intent.getComponent().getClassName());
        // a third tag on the first good: only two have a view
        LiveVideoAccessory goods = intent.getParcelableExtra("extra_goods_data");
        goods.getGoodsList().get(0).getTags().add("正品");
        // The changed accessory is put back so the list page receives the extra tag through the
        // intent.
        intent.putExtra("extra_goods_data", goods);
        SpeechVoiceLiveMallListActivity page = Robolectric.buildActivity(SpeechVoiceLiveMallListActivity.class, intent).setup().get();
        idle(1000);
        RecyclerView list = page.findViewById(R.id.xlx_voice_rv_goods);
        // The first good fills its two tag views and shows its explanation; the second's price
        // view is INVISIBLE.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("包邮", ((TextView) first.findViewById(R.id.xlx_voice_tv_ad_tag_1)).getText().toString());
        assertEquals("七天退换", ((TextView) first.findViewById(R.id.xlx_voice_tv_ad_tag_2)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.xlx_voice_tv_explanation).getVisibility());
        assertEquals("新品", ((TextView) second.findViewById(R.id.xlx_voice_tv_ad_tag_1)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.xlx_voice_tv_ad_price).getVisibility());

        install(SHOP);
        // With SHOP installed, tapping a good opens the shop app and reports one click-up for
        // M-list.
        second.performClick();
        assertEquals(SHOP, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        await(() -> reports("/v1/ad/click-up", "M-list") == 1);

        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(page.isFinishing());
    }
}
