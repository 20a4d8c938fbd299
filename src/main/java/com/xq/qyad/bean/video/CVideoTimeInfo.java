/*
 * Holds a String id, an integer duration and an ecpm string. Neither constructor sets ecpm, so it
 * stays null until setEcpm is called.
 */
package com.xq.qyad.bean.video;

public class CVideoTimeInfo {

    private String log_id;//任务ID
    private int viewed_duration;//当前观看时长（单位：秒）
    private String ecpm;//ecpm

    /**
     * Leaves viewed_duration at 0. Use the two-argument constructor to set both the id and the
     * duration.
     */
    public CVideoTimeInfo(String log_id) {
        this.log_id = log_id;
    }

    public CVideoTimeInfo(String log_id, int viewed_duration) {
        this.log_id = log_id;
        this.viewed_duration = viewed_duration;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getLog_id() {
        return log_id;
    }

    public int getViewed_duration() {
        return viewed_duration;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setViewed_duration(int viewed_duration) {
        this.viewed_duration = viewed_duration;
    }
}
