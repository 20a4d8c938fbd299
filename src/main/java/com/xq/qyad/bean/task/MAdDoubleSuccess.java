/*
 * Holds two long counts, award and txq_num, each zero until set and returned unchanged by its
 * getter.
 */
package com.xq.qyad.bean.task;

public class MAdDoubleSuccess {

    private long award;
    private long txq_num;

    public long getAward() {
        return award;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public void setAward(long award) {
        this.award = award;
    }

    public void setTxq_num(long txq_num) {
        this.txq_num = txq_num;
    }
}
