/*
 * Sends the app's ad reports through ApiClient to the AppServer the test starts and checks what
 * the server recorded. A body whose ecpm no longer matches its sign is refused. Cookies keep the
 * same device across calls. A failed request takes the error path and hides the loading dialog.
 * Answers arrive on the main looper, so the helpers idle it while they wait.
 */
package app.core.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CBBean;
import com.xq.qyad.bean.task.CAdreportError;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xq.qyad.ui.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.core.base.ad.AdRequestBuilder;
import app.server.AppServer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    AppServer server;
    ApiService api;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        api = ApiClient.getInstance().create(ApiService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Subscribes through ApiClient as the app does and waits for the answer on the main thread. */
    static <T> Object call(Observable<T> request) throws InterruptedException {
        // The reference holds the answer or the Throwable, whichever comes, and stays null on
        // timeout.
        AtomicReference<Object> got = new AtomicReference<>();
        ApiClient.getInstance().subscribe(request, new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                got.set(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                got.set(e);
            }
        });
        // At most 1000 rounds of 10 ms, about ten seconds, for the main looper to deliver the
        // answer.
        for (int i = 0; i < 1000 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got.get();
    }

    static okhttp3.RequestBody json(Object bean) {
        // The body is built the same way as BaseActivity.getRequestBody, so the server sees what
        // the app sends.
        return RequestBodyFactory.create(new Gson().toJson(bean));
    }

    /** The show as NativeAdSmallManager.uploadReport signs it. */
    static CBBean show(String ecpm, int scene) {
        String ts = String.valueOf(System.currentTimeMillis());
        AdRequestBuilder builder = AdRequestBuilder.getInstance();
        // The sign covers ecpm and ts, the same pair placed in the parameters.
        return new CBBean(builder.buildParams(ts, ecpm, "12", String.valueOf(scene), "12", "slot-1", "", builder.createSign(ecpm, ts)), ts);
    }

    @Test
    public void adReportsReachTheServerAndABadSignIsRefused() throws Exception {
        BaseResultBean shown = (BaseResultBean) call(api.sendVideoLooked(json(show("2.5", 7))));
        BaseResultBean rewarded = (BaseResultBean) call(api.reportReward(json(new CAdreportReward(7, 1))));
        BaseResultBean failed = (BaseResultBean) call(api.reportError(json(new CAdreportError("req-9", 9, "no fill"))));
        assertTrue(shown.doesSuccess() && rewarded.doesSuccess() && failed.doesSuccess());

        // All three reports came in under one device, so the first device holds them.
        AppServer.Device device = server.devices.values().iterator().next();
        assertEquals(1, device.shows.size());
        assertEquals("2.5", device.shows.get(0).get("ecpm").getAsString());
        assertEquals(7, device.shows.get(0).get("scene").getAsInt());
        assertEquals(1, device.rewards);
        assertEquals("no fill", device.errors.get(0).get("ad_msg").getAsString());

        CBBean forged = show("2.5", 7);
        // Only the ecpm in the body changes and the sign stays the old one, so the server answers
        // "sign error" and records no second show.
        forged.setB(forged.getB().replace("\"ecpm\":\"2.5\"", "\"ecpm\":\"250\""));
        BaseResultBean refused = (BaseResultBean) call(api.sendVideoLooked(json(forged)));
        assertFalse(refused.doesSuccess());
        assertEquals("sign error", refused.getMsg());
        assertEquals(1, device.shows.size());
    }

    @Test
    public void cookiesKeepOneDeviceAcrossRequests() throws Exception {
        call(api.reportReward(json(new CAdreportReward(3, 1))));
        // The two reports differ only in their second field; with one device, the assertions
        // expect one reward and one click.
        call(api.reportReward(json(new CAdreportReward(3, 2))));
        assertEquals(1, server.devices.size());
        AppServer.Device device = server.devices.values().iterator().next();
        assertEquals(1, device.rewards);
        assertEquals(1, device.clicks);
    }

    @Test
    public void aFailedRequestRunsTheErrorPathAndHidesTheLoadingDialog() throws Exception {
        // BaseCallback is an inner class, so it needs a real activity to own the dialog.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // With the server stopped before the call, the request can only fail.
        server.stop();
        AtomicReference<Throwable> error = new AtomicReference<>();
        ApiClient.getInstance().subscribe(api.reportReward(json(new CAdreportReward(3, 1))), activity.new BaseCallback<BaseResultBean>(true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                error.set(e);
            }
        });
        // onSubscribe runs during subscribe, so the dialog is already showing before the looper is
        // idled.
        assertTrue(activity.progressDialog.isShowing());
        for (int i = 0; i < 1000 && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(error.get());
        // BaseCallback's onError, called through super, dismissed the dialog.
        assertFalse(activity.progressDialog.isShowing());
    }
}
