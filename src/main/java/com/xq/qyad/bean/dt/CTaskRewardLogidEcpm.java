/*
 * Extends CBBean and adds a long task id and a refer id; content and timestamp go straight to the
 * CBBean constructor.
 */
package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

public class CTaskRewardLogidEcpm extends CBBean {
    private long taskid;
    /**
     * The only constructor assigns refer_id, so this 0 never survives construction.
     */
    private long refer_id = 0;

    public CTaskRewardLogidEcpm(String content, String timestamp, long taskid, long refer_id) {
        super(content, timestamp);
        this.taskid = taskid;
        this.refer_id = refer_id;
    }

    public long getRefer_id() {
        return refer_id;
    }

    public long getTaskid() {
        return taskid;
    }

    public void setRefer_id(long refer_id) {
        this.refer_id = refer_id;
    }

    public void setTaskid(long taskid) {
        this.taskid = taskid;
    }
}
