/*
 * Describes one option with amounts, counters and display text, and extends BaseResponse. Most
 * members are direct field accessors. The logic sits in isCanClick(), which reads cash_num and
 * cash_num_do, and in getSortId(), which uses isCanClick() to move unavailable options to the end
 * of an ascending sort. The nested MTXDataCashTxqTask holds extra task detail and may be null.
 */
package com.xq.qyad.bean.tx;

import com.xq.qyad.bean.BaseResponse;

public class MTXDataCash extends BaseResponse {
    private int amount;//	int	金币数
    private String amount_rmb;//	string	对应的人民币数
    private String actual_rmb;//实际到账金额（单位：元） 已扣服务费
    private int cash_type;//	int	1每日签到 2观看视频 3分享 4消消消 5余额直提 6签到福利突发红包
    private int cash_id;//	int	提现id
    private String description;//	string	提现描述
    private int cash_num;//可提现的次数 即距离上一次提现的天数，
    private int cash_num_do;//用户上一次提现的天数
    private String show_amount;//显示在金额下面的描述
    private String show_amount_rmb;
    private int sortId;
    private String welfare_rmb;//额外去对应金额
    private String content;//提现成功显示的文案
    /**
     * Null when not set, so callers need a null check before reading its counters.
     */
    private MTXDataCashTxqTask txq_task;//任务说明
    private int tips_type;//微信读书提示


    public String getActual_rmb() {
        return actual_rmb;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmount_rmb() {
        return amount_rmb;
    }

    public int getCash_id() {
        return cash_id;
    }

    public int getCash_num() {
        return cash_num;
    }

    public int getCash_num_do() {
        return cash_num_do;
    }

    public int getCash_type() {
        return cash_type;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getShow_amount() {
        return show_amount;
    }

    public String getShow_amount_rmb() {
        return show_amount_rmb;
    }

    /**
     * Adds 10000 to the stored sortId whenever isCanClick() is false, so an ascending sort lists
     * available options first while raw sortIds stay below 10000. For example, sortId 3 with
     * cash_num 2 and cash_num_do 0 gives 3, but cash_num_do 1 gives 10003. setSortId stores the
     * raw value, so this getter can return something other than what was set.
     */
    public int getSortId() {
        if (isCanClick()) {
            return sortId;
        } else {

            return sortId + 10000;
        }
    }

    public int getTips_type() {
        return tips_type;
    }

    public MTXDataCashTxqTask getTxq_task() {
        return txq_task;
    }

    public String getWelfare_rmb() {
        return welfare_rmb;
    }

    /**
     * True only when cash_num is positive and cash_num_do is exactly 0. For example, (2, 0) gives
     * true, while (2, 1) and (0, 0) give false.
     */
    public boolean isCanClick() {
        return cash_num > 0 && cash_num_do == 0;
    }

    /**
     * Compares the two counters directly instead. So (3, 1) gives true here even though
     * isCanClick() returns false for it. getSortId() calls isCanClick(), not this method.
     */
    public boolean isCanClickOld() {
        return cash_num > cash_num_do;
    }

    public void setActual_rmb(String actual_rmb) {
        this.actual_rmb = actual_rmb;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAmount_rmb(String amount_rmb) {
        this.amount_rmb = amount_rmb;
    }

    public void setCash_id(int cash_id) {
        this.cash_id = cash_id;
    }

    public void setCash_num(int cash_num) {
        this.cash_num = cash_num;
    }

    public void setCash_num_do(int cash_num_do) {
        this.cash_num_do = cash_num_do;
    }

    public void setCash_type(int cash_type) {
        this.cash_type = cash_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public void setShow_amount_rmb(String show_amount_rmb) {
        this.show_amount_rmb = show_amount_rmb;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setTips_type(int tips_type) {
        this.tips_type = tips_type;
    }

    public void setTxq_task(MTXDataCashTxqTask txq_task) {
        this.txq_task = txq_task;
    }

    public void setWelfare_rmb(String welfare_rmb) {
        this.welfare_rmb = welfare_rmb;
    }
}
