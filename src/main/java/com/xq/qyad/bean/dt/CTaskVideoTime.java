/*
 * Pairs a long task id with an int count num; the constructor sets both, and setters can change
 * them later without any range check.
 */
package com.xq.qyad.bean.dt;

public class CTaskVideoTime {
    private long task_id;
    private int num;

    public CTaskVideoTime(long task_id, int num) {
        this.task_id = task_id;
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }
}
