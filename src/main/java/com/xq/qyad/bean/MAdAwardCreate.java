/*
 * Holds the two long counts of an ad award, gold and txq_num, each reading 0 until set.
 */
package com.xq.qyad.bean;

public class MAdAwardCreate {
    private long gold;
    private long txq_num;

    public long getGold() {
        return gold;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setTxq_num(long txq_num) {
        this.txq_num = txq_num;
    }
}
