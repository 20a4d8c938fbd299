/*
 * Carries four values with plain getters and setters: award and txq_num are long, cdtime and
 * sy_num are int, and any field never set reads 0.
 */
package com.xq.qyad.bean.home;

public class MRedrainSuccessBean {
    private long award;
    private int cdtime;
    private int sy_num;
    private long txq_num;

    public long getAward() {
        return award;
    }

    public int getCdtime() {
        return cdtime;
    }

    public int getSy_num() {
        return sy_num;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public void setAward(long award) {
        this.award = award;
    }

    public void setCdtime(int cdtime) {
        this.cdtime = cdtime;
    }

    public void setSy_num(int sy_num) {
        this.sy_num = sy_num;
    }

    public void setTxq_num(long txq_num) {
        this.txq_num = txq_num;
    }
}
