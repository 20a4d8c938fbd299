package app.ad.feed;

import com.xq.qyad.bean.BaseResultBean;

import app.client.core.util.log.LogUtil;

public class VideoLookedCallback extends NativeAdManager.ResultObserver<BaseResultBean> {

    public VideoLookedCallback(NativeAdManager nativeAdManager) {
        nativeAdManager.super();
    }

    @Override
    public void onResult(BaseResultBean baseResultBean) {
        LogUtil.info("TTNativeAdManager", baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.info("TTNativeAdManager", "sendVideoLooked 失败");
    }
}
