/*
 * Tracks counters and limits for a task and answers three yes/no checks from them. isCanLookVideo
 * compares video_times with video_num, isCanRead compares action_count with read_num, and
 * isCanShowVideo compares cycle_read_num with cycle. videoReaded and newsReaded raise the used
 * counts, so enough calls turn the first two checks false. Every field starts at 0, so before any
 * setter runs the video and read checks are false and isCanShowVideo is true.
 */
package com.xq.qyad.bean.dt;

public class MTaskBall {
    private int video_num;
    private int video_times;
    private int read_num;
    private int cycle_read_num;
    private int action_count;
    private int credit;
    private int credit_type;
    private int amount;
    private int cycle;
    private int ctype;
    private int click_status;
    private int cdtime;
    private int txq_num;

    public int getAction_count() {
        return action_count;
    }

    public int getAmount() {
        return amount;
    }

    public int getCdtime() {
        return cdtime;
    }

    public int getClick_status() {
        return click_status;
    }

    public int getCredit() {
        return credit;
    }

    public int getCredit_type() {
        return credit_type;
    }

    public int getCtype() {
        return ctype;
    }

    public int getCycle() {
        return cycle;
    }

    public int getCycle_read_num() {
        return cycle_read_num;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getVideo_times() {
        return video_times;
    }

    /**
     * Holds only while the used count is strictly below the limit. With video_times 3, it is true
     * at video_num 0, 1 and 2 and false once videoReaded has made it 3.
     */
    public boolean isCanLookVideo(){
        return video_times>video_num;
    }
    /**
     * Uses the same strict test as the video check: with action_count 5, reads are allowed while
     * read_num is 0 through 4.
     */
    public boolean isCanRead(){
        return action_count>read_num;
    }
    /**
     * Uses >=, so reaching the cycle count is enough: with cycle 4 it turns true once
     * cycle_read_num is 4, and with cycle 0 it is always true. Nothing in this class raises
     * cycle_read_num; only its setter changes it.
     */
    public boolean isCanShowVideo(){
        return cycle_read_num>=cycle;
    }

    /**
     * Counts one read on this object only; it leaves cycle_read_num untouched.
     */
    public void newsReaded(){
        read_num++;
    }

    public void setAction_count(int action_count) {
        this.action_count = action_count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCdtime(int cdtime) {
        this.cdtime = cdtime;
    }

    public void setClick_status(int click_status) {
        this.click_status = click_status;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setCredit_type(int credit_type) {
        this.credit_type = credit_type;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycle_read_num(int cycle_read_num) {
        this.cycle_read_num = cycle_read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public void setVideo_times(int video_times) {
        this.video_times = video_times;
    }

    /**
     * Counts one video on this object, moving isCanLookVideo toward false.
     */
    public void videoReaded(){
        video_num++;
    }
}
