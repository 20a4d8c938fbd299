/*
 * Holds a status response for one id: a state code, count and duration counters, per-round amounts
 * and a view flag. All members are plain accessors with no derived values.
 */
package com.xq.qyad.bean.video;

public class MVideoTimeInfo {
    private String log_id;//唯一任务id
    /**
     * Because ints default to 0, a response that omits state reads the same as one that sends
     * state 0.
     */
    private int state;//状态码， 0: 正常， -1,异常，该类业务失败,
    private int current_times;//视频已产生的积分次数
    /**
     * current_times and sy_times are independent fields. The class does not derive either one from
     * the other or from a total.
     */
    private int sy_times;//剩余积分次数
    private int sy_viewed_duration;//剩余观看时长（单位：秒）
    private int credits;//当前视频的每次积分数
    private int txq_num;// 	现金券金额 1=1元
    private int is_view_video;//--当前广告是否完整观看，1: 完整观看，否则只是观看部分广告


    public int getCredits() {
        return credits;
    }

    public int getCurrent_times() {
        return current_times;
    }

    public int getIs_view_video() {
        return is_view_video;
    }

    public String getLog_id() {
        return log_id;
    }

    public int getState() {
        return state;
    }

    public int getSy_times() {
        return sy_times;
    }

    public int getSy_viewed_duration() {
        return sy_viewed_duration;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setCurrent_times(int current_times) {
        this.current_times = current_times;
    }

    public void setIs_view_video(int is_view_video) {
        this.is_view_video = is_view_video;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSy_times(int sy_times) {
        this.sy_times = sy_times;
    }

    public void setSy_viewed_duration(int sy_viewed_duration) {
        this.sy_viewed_duration = sy_viewed_duration;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }
}
