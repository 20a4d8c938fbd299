/*
 * Holds two long counts, amount and txq_num, each starting at zero and changed only through its
 * setter.
 */
package com.xq.qyad.bean.task;

public class MAdSuccess {

    private long amount;// 金币
    private long txq_num; // 提现券个数

    public long getAmount() {
        return amount;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setTxq_num(long txq_num) {
        this.txq_num = txq_num;
    }
}
