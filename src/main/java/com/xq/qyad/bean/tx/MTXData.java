/*
 * Carries a page response that extends BaseResponse. It holds a long balance, integer flags,
 * several text fields and a list of MTXDataCash options. Each accessor reads or writes one field
 * directly, so any rule about the flags lives in the callers. Unset numbers read as 0, and unset
 * strings or the cash list read as null.
 */
package com.xq.qyad.bean.tx;

import com.xq.qyad.bean.BaseResponse;

import java.util.List;

//提现页面数据
public class MTXData extends BaseResponse {
    private long credit;//当前用户的金币数
    private String credit_content;
    private int txflag;//是否可提现 1是 0否
    /**
     * This field is a long here, but MCoinListData and MTXResoultBean keep a field of the same
     * name as an int. Values copied between them must be narrowed explicitly.
     */
    private long txq_num;

    private String truename;//真实姓名
    private String weixin;//微信号

    private String welfare;//	string	福瑞德红包
    private String wxkf;//string	微信客服 json格式
    private String zhu;//赚赚红包
    /**
     * Each element is an MTXDataCash, whose getSortId() and isCanClick() derive its ordering and
     * availability. The list itself is returned as stored, unsorted.
     */
    private List<MTXDataCash> cash;

    private int today_txflag;//今天参与多个任务中的某个任务后改为1，控制多个任务中任意一个提现后其他任务停止

    public List<MTXDataCash> getCash() {
        return cash;
    }

    public long getCredit() {
        return credit;
    }

    public String getCredit_content() {
        return credit_content;
    }

    public int getToday_txflag() {
        return today_txflag;
    }

    public String getTruename() {
        return truename;
    }

    public int getTxflag() {
        return txflag;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getWxkf() {
        return wxkf;
    }

    public String getZhu() {
        return zhu;
    }

    public void setCash(List<MTXDataCash> cash) {
        this.cash = cash;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public void setCredit_content(String credit_content) {
        this.credit_content = credit_content;
    }

    public void setToday_txflag(int today_txflag) {
        this.today_txflag = today_txflag;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setTxflag(int txflag) {
        this.txflag = txflag;
    }

    public void setTxq_num(long txq_num) {
        this.txq_num = txq_num;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public void setWxkf(String wxkf) {
        this.wxkf = wxkf;
    }

    public void setZhu(String zhu) {
        this.zhu = zhu;
    }
}
