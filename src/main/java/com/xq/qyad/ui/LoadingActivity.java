/*
 * Signs the device in and fetches the withdraw tips while the loading layout shows, stores each
 * successful answer in RewardConfig, then opens LoginDialogActivity and closes itself. The two
 * requests run together through mergeDelayError. The next page opens whether both requests succeed
 * or one fails, so startup never stops here.
 */
package com.xq.qyad.ui;

import android.content.Intent;
import android.os.Bundle;

import com.nnjj.ttyz.R;
import com.xq.qyad.bean.CBBean;
import com.xq.qyad.ui.dialog.LoginDialogActivity;

import app.core.base.ad.AdRequestBuilder;
import app.core.base.net.ApiClient;
import app.core.base.net.ApiService;
import app.core.base.util.DeviceInfo;
import app.core.base.util.tool.RewardConfig;

import io.reactivex.Observable;

import java.util.Collections;

/**
 * Shows the loading view while it signs the device in and fetches the withdraw tips, keeps both in
 * RewardConfig, then hands on to the new-user award dialog, also when a request failed.
 */
public class LoadingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading);
        // The login body and its sign are both built from this one timeNow, which CBBean also
        // carries, so they all agree.
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        String timeNow = String.valueOf(System.currentTimeMillis());
        CBBean login = new CBBean(AdRequestBuilder.getInstance().build(timeNow, "0", DeviceInfo.getInstance().getDeviceId(), AdRequestBuilder.getInstance().createSign("0", timeNow), ""), timeNow);
        // mergeDelayError holds back the first error until the other request has ended, so one
        // request failing still lets the other store its data.
        ApiClient.getInstance().subscribe(Observable.mergeDelayError(
                service.login(getRequestBody(login)).doOnNext(result -> {
                    // A result that is not a success leaves whatever RewardConfig already held.
                    if (result.doesSuccess()) {
                        RewardConfig.getInstance().setLogin(result.getData());
                    }
                }),
                service.txTips(getRequestBody(Collections.emptyMap())).doOnNext(result -> {
                    if (result.doesSuccess()) {
                        RewardConfig.getInstance().setTxTips(result.getData());
                    }
                })), new BaseCallback<Object>(false) {
            // The callback was built with false, so no loading dialog shows over the loading view.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A merged stream ends with either onError or onComplete, never both, so handOn
                // runs once.
                handOn();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                handOn();
            }
        });
    }

    private void handOn() {
        startActivity(new Intent(this, LoginDialogActivity.class));
        // Finishing keeps Back from the dialog from returning to this loading view.
        finish();
    }
}
