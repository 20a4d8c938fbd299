/*
 * Goods list shown from a live room. It reads the landing details and the goods accessory from the
 * intent and lists the accessory's goods. Tapping any item runs buy, which reports a shopping
 * click, uploads app info built from the advert details, and asks IntentLauncher to open the buy
 * URL with the advert's package names and uninstall tip.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.live;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.detail.LiveMallAdapter;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.util.IntentLauncher;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

/**
 * 直播间的商品列表（从底部滑入）：点商品去购买，打开购物应用，没有安装时去应用市场
 */
public class SpeechVoiceLiveMallListActivity extends AdPageHost {

    public LandingPageDetails landingPageDetails;
    public LiveVideoAccessory liveVideoAccessory;
    public LiveMallAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_live_mall_list);
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        // Both extras are needed: the accessory is read at once for the adapter's goods list, and
        // buy reads the landing details later.
        liveVideoAccessory = getIntent().getParcelableExtra("extra_goods_data");

        RecyclerView recyclerView = findViewById(R.id.xlx_voice_rv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveMallAdapter(liveVideoAccessory.getGoodsList());
        // The tapped item is ignored. buy always uses the one goods info from the landing page's
        // advert type config, so every row leads to the same purchase.
        adapter.clickListener = good -> buy();
        recyclerView.setAdapter(adapter);

        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Closing only finishes this page; the live room under it stays.
                finish();
            }
        });
    }

    public void buy() {
        AdvertDistributeDetails advertDetails = landingPageDetails.getAdvertDetails();
        AdvertGoodsInfo goodsInfo = landingPageDetails.getAdvertTypeConfig().getGoodsInfo();
        // Both the event report and the app-info upload happen before the launch call.
        EventTracker.reportEvent("shopping_click");
        ErrorLogger.uploadAppInfo(BaseAppInfo.createFromAdvertDetails(advertDetails));
        // The log id ties the launch to this advert delivery; the buy URL type tells the launcher
        // how to treat the URL.
        IntentLauncher.launchApp(this, advertDetails.getLogId(), goodsInfo.getBuyUrlType(), goodsInfo.getBuyUrl(),
                goodsInfo.getPackageNames(), goodsInfo.getUnInstallTips());
    }
}
