/*
 * Holds a task id as a String and an amount as a long, created empty and filled through setters.
 */
package com.xq.qyad.bean.dt;

public class MTaskBean {
    private String task_id;
    private long amount;

    public long getAmount() {
        return amount;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
