/*
 * Holds a result with a boolean flag, an id, a state code, two integer amounts and an optional
 * MVideoAwardNextInfo carrying counters for a following round. Every member reads or writes a
 * single field with no checks. Nothing here keeps the outer and nested log_id values or counts in
 * step. Unset ints read as 0, the boolean as false and next_info as null.
 */
package com.xq.qyad.bean.video;

public class MVideoAwardInfo {
    private boolean today_done;//今天领取完成了？true:是的
    private String log_id;
    private int state;//0刚打开，1正在领取  2领取完成
    /**
     * Null when absent, so callers must check it before reading the remaining-count fields.
     */
    private MVideoAwardNextInfo next_info;
    private int credits;//领取成功显示当前领取多少
    private int txq_num;//--领取到的提现券数量

    public int getCredits() {
        return credits;
    }

    public String getLog_id() {
        return log_id;
    }

    public MVideoAwardNextInfo getNext_info() {
        return next_info;
    }

    public int getState() {
        return state;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public boolean isToday_done() {
        return today_done;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setNext_info(MVideoAwardNextInfo next_info) {
        this.next_info = next_info;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToday_done(boolean today_done) {
        this.today_done = today_done;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }

    /**
     * This is an inner (non-static) class, so building one directly in Java needs an enclosing
     * MVideoAwardInfo. It carries its own log_id, separate from the outer one.
     */
    public class MVideoAwardNextInfo {

        private String log_id;
        private int credits;//领取时显示多少
        private int total_times;//总次数
        /**
         * No rule here ties this value to total_times. Nothing stops it from exceeding the total
         * or going negative if such values are set.
         */
        private int sy_times;//剩余次数
        private int txq_num;
        private int sy_viewed_duration;//剩余观看时长
        private int view_type;//-- 视频广告类型 0 观看整个视频后发放奖励； 1 观看视频到指定时长后发放奖励

        public int getCredits() {
            return credits;
        }

        public String getLog_id() {
            return log_id;
        }

        public int getSy_times() {
            return sy_times;
        }

        public int getSy_viewed_duration() {
            return sy_viewed_duration;
        }

        public int getTotal_times() {
            return total_times;
        }

        public int getTxq_num() {
            return txq_num;
        }

        public int getView_type() {
            return view_type;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public void setSy_times(int sy_times) {
            this.sy_times = sy_times;
        }

        public void setSy_viewed_duration(int sy_viewed_duration) {
            this.sy_viewed_duration = sy_viewed_duration;
        }

        public void setTotal_times(int total_times) {
            this.total_times = total_times;
        }

        public void setTxq_num(int txq_num) {
            this.txq_num = txq_num;
        }

        public void setView_type(int view_type) {
            this.view_type = view_type;
        }
    }
}
