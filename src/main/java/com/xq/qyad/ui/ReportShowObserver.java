/*
 * Handles replies to sendAdReportReward. A server-side failure also shows the server's msg as an
 * error toast, while success and network errors only log.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;

import app.core.base.util.tool.LogUtil;
import app.core.base.util.tool.ToastUtil;

public class ReportShowObserver extends BaseActivity.BaseCallback<BaseResultBean> {

    public ReportShowObserver(BaseAdActivity activity){
        // Uses BaseCallback's no-argument constructor, unlike the other observers, which pass
        // showLoading.
        activity.super();
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        if (baseResultBean.doesSuccess()) {
            LogUtil.log("BaseAdActivity", "sendAdReportShow 成功");
        } else {
            LogUtil.log("BaseAdActivity", "sendAdReportShow 失败");
            ToastUtil.showErrorToast(baseResultBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("BaseAdActivity", "sendAdReportShow 失败");
    }
}
