/*
 * Handles the reply to sendAdReportError by logging whether it succeeded; no state changes.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;

import app.core.base.util.tool.LogUtil;

public class ReportErrorObserver extends BaseActivity.BaseCallback<BaseResultBean> {

    public ReportErrorObserver(BaseAdActivity activity,boolean showLoading){

        // BaseCallback is an inner class of BaseActivity, so the activity supplies the enclosing
        // instance; showLoading is passed through.
        activity.super(showLoading);
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        String msg;
        if(baseResultBean.doesSuccess()){
            msg = "sendAdReportError 成功";
        }else{
            msg = "sendAdReportError 失败";
        }
        LogUtil.log("BaseAdActivity", msg);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("BaseAdActivity", "sendAdReportError 失败");
    }
}
