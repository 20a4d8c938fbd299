/*
 * Carries a long task id together with an ecpm String; the constructor fixes both and setters can
 * change them, with no check on either value.
 */
package com.xq.qyad.bean.dt;

public class CTaskReward {
    private long task_id;
    private String ecpm;

    public CTaskReward(long task_id, String ecpm) {
        this.task_id = task_id;
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }
}
