/*
 * Handles the server reply to sendDoubleAward for a BaseAdActivity. On success it stores the
 * returned MAdDoubleSuccess in the activity's doubleSuccess and adds its award and txq_num to
 * RewardConfig before saving. Failures only log and leave doubleSuccess unchanged.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdDoubleSuccess;

import app.core.base.util.tool.LogUtil;
import app.core.base.util.tool.RewardConfig;

public class DoubleAwardObserver extends BaseActivity.BaseCallback<BaseResultBean<MAdDoubleSuccess>> {

    private final BaseAdActivity activity;
    public DoubleAwardObserver(BaseAdActivity activity,boolean showLoading){

        // Qualified super call: BaseCallback is an inner class of BaseActivity and needs the
        // activity as its enclosing instance.
        activity.super(showLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdDoubleSuccess> baseResultBean) {
        if (baseResultBean.doesSuccess()) {
            activity.doubleSuccess = baseResultBean.getData();
            LogUtil.log("BaseAdActivity", "sendDoubleAward 成功");
            // saveData runs after both additions, so coin and txq are persisted together.
            RewardConfig.getInstance().addCoin(activity.doubleSuccess.getAward());
            RewardConfig.getInstance().addTxq(activity.doubleSuccess.getTxq_num());
            RewardConfig.getInstance().saveData();
        } else {
            LogUtil.log("BaseAdActivity", "sendDoubleAward 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("BaseAdActivity", "sendDoubleAward 失败");
    }

}
