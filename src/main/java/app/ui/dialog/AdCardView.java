/*
 * A RelativeLayout that inflates the home news ad layout into itself. It passes that layout's ad
 * container and self-render view to a NativeAdManager it owns. The manager is built once during
 * construction, so loadAd can be called again and again to refresh the same slot.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.nnjj.ttyz.R;

import app.core.base.ad.NativeAdManager;

public class AdCardView extends RelativeLayout {
    public Context context;
    public ATNativeAdView adContainer;
    public View selfRenderView;
    public NativeAdManager adManager;

    // 构造函数
    public AdCardView(Context context) {
        super(context);
        this.context = context;
        // initView inflates through the context field, so it must run after that field is
        // assigned.
        initView();

    }

    public final void initView() {
        // 在这里进行视图初始化操作

        LayoutInflater.from(context).inflate(R.layout.view_home_news_ad, this);
        // 找到广告容器和自渲染视图
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);
        // 初始化广告管理类
        adManager = new NativeAdManager(adContainer, 10, selfRenderView);
    }

    // 在需要刷新广告的时机调用该方法
    public void loadAd() {
        // 重新获取广告
        adManager.loadAd();
    }
}
