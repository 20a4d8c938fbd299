/*
 * Logs how the show-record upload ended: success or failure from the result bean, or failure after
 * the base observer handles an error.
 */
package app.ad.feed;

import com.xq.qyad.bean.BaseResultBean;

import app.core.base.util.tool.LogUtil;

public class VideoLookedCallback extends NativeAdManager.ResultObserver<BaseResultBean> {

    public VideoLookedCallback(NativeAdManager nativeAdManager) {
        // Qualified super call binds this subclass of the inner observer to the given manager.
        nativeAdManager.super();
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        LogUtil.info("TTNativeAdManager", baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.info("TTNativeAdManager", "sendVideoLooked 失败");
    }
}
