/*
 * Holds an amount, a txq_num count and a long task id, created empty and filled through setters.
 * MTaskLXSuccess carries the same amount and txq_num pair.
 */
package com.xq.qyad.bean.dt;

public class MTaskSuccess {

    private int amount;
    private int txq_num;
    private long task_id;

    public int getAmount() {
        return amount;
    }

    public long getTask_id() {
        return task_id;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }
}
