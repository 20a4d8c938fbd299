/*
 * Receives the server's reply to an impression report sent by uploadReport and logs whether it
 * succeeded; nothing else reacts to the outcome.
 */
package app.ad.feed;

import com.xq.qyad.bean.BaseResultBean;

import app.core.base.util.tool.LogUtil;

public class SmallVideoLookedObserver extends NativeAdSmallManager.ObserverAdapter<BaseResultBean>
{
    public final NativeAdSmallManager manager;

    public SmallVideoLookedObserver(final NativeAdSmallManager manager) {
        // manager.super() supplies the enclosing instance that the inner ObserverAdapter class
        // requires.
        manager.super();
        this.manager = manager;
    }

    @Override
    public void onSuccess(final BaseResultBean baseResultBean) {
        LogUtil.debug("TTNativeAdSmallManager", baseResultBean.doesSuccess()?"sendVideoLooked \u6210\u529f":"sendVideoLooked \u5931\u8d25");
    }

    @Override
    public void onError(final Throwable t) {
        super.onError(t);
        LogUtil.debug("TTNativeAdSmallManager", "sendVideoLooked \u5931\u8d25");
    }
}
