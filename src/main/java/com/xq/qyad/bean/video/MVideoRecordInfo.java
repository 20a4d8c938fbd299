/*
 * Holds one record of integer counters, limits, a round, a state and a String task_id, each with a
 * direct getter and setter. No value is derived or checked, so relations between the fields depend
 * on whoever fills them. Unset ints read as 0 and task_id as null.
 */
package com.xq.qyad.bean.video;

public class MVideoRecordInfo {

    private int credits;
    private String task_id;
    /**
     * viewed_times and video_times are stored separately, and nothing computes one from the other.
     */
    private int viewed_times;
    /**
     * view_duration and viewed_duration are two separate fields read by two different getters.
     * Make sure callers read the one they mean.
     */
    private int view_duration;
    private int viewed_duration;
    private int video_times;
    /**
     * The minimum and maximum pairs for credits and txq_num are stored independently. No check
     * keeps min at or below max.
     */
    private int max_credits;//最高额添加
    private int min_credits;//最低金额
    private int round;
    private int max_txq_num;
    private int min_txq_num;
    private int txq_num;
    private int state;

    /**
     * 广告类型
     * --0完整观看视频，1观看指定时长( 0-100)之间
     */
    private int view_type;

    public int getCredits() {
        return credits;
    }

    public int getMax_credits() {
        return max_credits;
    }

    public int getMax_txq_num() {
        return max_txq_num;
    }

    public int getMin_credits() {
        return min_credits;
    }

    public int getMin_txq_num() {
        return min_txq_num;
    }

    public int getRound() {
        return round;
    }

    public int getState() {
        return state;
    }

    public String getTask_id() {
        return task_id;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public int getVideo_times() {
        return video_times;
    }

    public int getView_duration() {
        return view_duration;
    }

    public int getView_type() {
        return view_type;
    }

    public int getViewed_duration() {
        return viewed_duration;
    }

    public int getViewed_times() {
        return viewed_times;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setMax_credits(int max_credits) {
        this.max_credits = max_credits;
    }

    public void setMax_txq_num(int max_txq_num) {
        this.max_txq_num = max_txq_num;
    }

    public void setMin_credits(int min_credits) {
        this.min_credits = min_credits;
    }

    public void setMin_txq_num(int min_txq_num) {
        this.min_txq_num = min_txq_num;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }

    public void setVideo_times(int video_times) {
        this.video_times = video_times;
    }

    public void setView_duration(int view_duration) {
        this.view_duration = view_duration;
    }

    /**
     * Stores any int. Nothing here limits it to the values listed in the field's documentation.
     */
    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public void setViewed_duration(int viewed_duration) {
        this.viewed_duration = viewed_duration;
    }

    public void setViewed_times(int viewed_times) {
        this.viewed_times = viewed_times;
    }
}
