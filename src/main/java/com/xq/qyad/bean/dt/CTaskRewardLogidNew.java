/*
 * Has the same two-constructor shape as CTaskRewardLogid, but the id field is named task_id. The
 * (task_id, status) form keeps refer_id 0 and ecpm empty, and the (task_id, refer_id, ecpm) form
 * keeps status 0.
 */
package com.xq.qyad.bean.dt;

public class CTaskRewardLogidNew {
    private long task_id;
    /**
     * These defaults are the values a caller sees for the fields the chosen constructor skips.
     */
    private long refer_id = 0;
    private String ecpm = "";
    private int status = 0;

    public CTaskRewardLogidNew(long task_id, int status) {
        this.task_id = task_id;
        this.status = status;
    }

    public CTaskRewardLogidNew(long task_id, long refer_id, String ecpm) {
        this.task_id = task_id;
        this.refer_id = refer_id;
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public long getRefer_id() {
        return refer_id;
    }

    public int getStatus() {
        return status;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setRefer_id(long refer_id) {
        this.refer_id = refer_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }
}
