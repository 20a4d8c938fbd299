/*
 * Receives the result of the impression upload that FeedAdManager.uploadRecord sends, and logs
 * whether the backend call succeeded.
 */
package app.ad.feed;

import com.xq.qyad.bean.BaseResultBean;

import app.core.base.util.tool.LogUtil;

public class VideoLookedObserver extends FeedAdManager.ResultObserver<BaseResultBean> {
    private final FeedAdManager feedAdManager;

    public VideoLookedObserver(FeedAdManager feedAdManager) {
        // The parent is an inner class of FeedAdManager, so its constructor must be called on a
        // FeedAdManager instance.
        feedAdManager.super();
        this.feedAdManager = feedAdManager;
    }

    @Override
    public void onSuccess(BaseResultBean resultBean) {
        LogUtil.debug("TTNativeAdSelfManager", resultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.debug("TTNativeAdSelfManager","sendVideoLooked 失败");
    }
}
