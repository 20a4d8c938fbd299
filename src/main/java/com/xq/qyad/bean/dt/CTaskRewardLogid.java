/*
 * Describes a task record by id in one of two shapes. The (taskid, status) constructor leaves
 * refer_id 0 and ecpm empty, and the (taskid, refer_id, ecpm) constructor leaves status 0.
 */
package com.xq.qyad.bean.dt;

public class CTaskRewardLogid {
    private long taskid;
    /**
     * These initializers are what a caller reads back for whichever fields the chosen constructor
     * does not take.
     */
    private long refer_id = 0;
    private String ecpm = "";
    private int status = 0;

    public CTaskRewardLogid(long taskid, int status) {
        this.taskid = taskid;
        this.status = status;
    }

    public CTaskRewardLogid(long taskid, long refer_id, String ecpm) {
        this.taskid = taskid;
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

    public long getTaskid() {
        return taskid;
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

    public void setTaskid(long taskid) {
        this.taskid = taskid;
    }
}
