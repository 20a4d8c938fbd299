/*
 * Holds three numbers: two long counters and a double times value. Each is read and written only
 * through plain getters and setters, and any field left unset stays zero.
 */
package com.xq.qyad.bean.goodfortune;

public class MGoodFortuneCreate {

    private long txq_num;
    private long gold;
    private double times;

    public long getGold() {
        return gold;
    }

    public double getTimes() {
        return times;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setTimes(double times) {
        this.times = times;
    }

    public void setTxq_num(long txq_num) {
        this.txq_num = txq_num;
    }
}
