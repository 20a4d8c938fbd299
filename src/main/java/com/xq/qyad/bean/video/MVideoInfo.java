/*
 * Wraps one MVideoInfoData, which keeps a session's counters, limits, timers and flags as plain
 * fields. The only computed accessor is getRate_ad_1(), which replaces an unset 0 with 10; every
 * other getter returns its field as stored. getInfo() returns null when no data was set, so
 * callers check it before reading any counter.
 */
package com.xq.qyad.bean.video;

public class MVideoInfo {

    private MVideoInfoData info;

    public MVideoInfoData getInfo() {
        return info;
    }

    public void setInfo(MVideoInfoData info) {
        this.info = info;
    }

    /**
     * This is an inner (non-static) class, so constructing one directly in Java requires an
     * enclosing MVideoInfo instance.
     */
    public class MVideoInfoData {

        private String log_id;
        private int credits;//当前领取多少
        /**
         * The max and min pairs for credits and txq_num are stored independently. Nothing here
         * checks that min does not exceed max.
         */
        private int total_max_credits;//	-- 当前最高领取总额度
        private int total_min_credits;//-- 当前最低领取总额度
        private int current_times;//当前观看次数
        private int total_max_txq_num;//	-- 当前最高领取提现券总时间
        private int total_min_txq_num;//-- 当前最低领取提现券总时间
        private int total_round;
        private int txq_num;//当前领取多少提现券时间
        /**
         * The remaining duration and remaining count are kept as separate fields. This class does
         * not derive them from current_times or total_round.
         */
        private int sy_viewed_duration;//剩余可领取时间(单位：秒)
        private int sy_times;//-- 剩余可领取次数
        private int jg_time;//视频观看倒计时（秒）,根据此参数控制视频倒计时显示
        /**
         * This is a boolean that reads false when unset, while the neighbouring flags are ints
         * that read 0.
         */
        private boolean today_done;//当前广告是否已经领取，true：是，false：否
        private int is_view_video;//当前广告是否完整观看，1: 完整观看，否则只是观看部分广告
        private int state;//状态码：0 刚打开 1 领取中
        private int view_type;//-- 视频广告类型 0 观看整个视频后发放奖励； 1 观看视频到指定时长后发放奖励

        /**
         * sy_round and total_round are set independently, and no relation between them is enforced
         * here.
         */
        private int sy_round;
        //--云控，播放多长时间正式奖励
        private int play_time;
        /**
         * Holds the raw value as set. Read it through getRate_ad_1(), which substitutes 10 for 0.
         */
        private int rate_ad_1;

        public int getCredits() {
            return credits;
        }

        public int getCurrent_times() {
            return current_times;
        }

        public int getIs_view_video() {
            return is_view_video;
        }

        public int getJg_time() {
            return jg_time;
        }

        public String getLog_id() {
            return log_id;
        }

        public int getPlay_time() {
            return play_time;
        }

        /**
         * Only exactly 0 is replaced. A stored 0 returns 10, a stored 5 returns 5, and a negative
         * value such as -3 is returned unchanged, so this getter never returns 0. Since
         * setRate_ad_1(0) stores 0, setting 0 also makes the getter report 10.
         */
        public int getRate_ad_1() {
            // 未下发时使用默认值 10
            if (rate_ad_1 == 0) {
                return 10;
            }
            return rate_ad_1;
        }

        public int getState() {
            return state;
        }

        public int getSy_round() {
            return sy_round;
        }

        public int getSy_times() {
            return sy_times;
        }

        public int getSy_viewed_duration() {
            return sy_viewed_duration;
        }

        public int getTotal_max_credits() {
            return total_max_credits;
        }

        public int getTotal_max_txq_num() {
            return total_max_txq_num;
        }

        public int getTotal_min_credits() {
            return total_min_credits;
        }

        public int getTotal_min_txq_num() {
            return total_min_txq_num;
        }

        public int getTotal_round() {
            return total_round;
        }

        public int getTxq_num() {
            return txq_num;
        }

        public int getView_type() {
            return view_type;
        }

        public boolean isToday_done() {
            return today_done;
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

        public void setJg_time(int jg_time) {
            this.jg_time = jg_time;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public void setPlay_time(int play_time) {
            this.play_time = play_time;
        }

        /**
         * Stores the raw value with no range check. The fallback to 10 happens only when the value
         * is read.
         */
        public void setRate_ad_1(int rate_ad_1) {
            this.rate_ad_1 = rate_ad_1;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSy_round(int sy_round) {
            this.sy_round = sy_round;
        }

        public void setSy_times(int sy_times) {
            this.sy_times = sy_times;
        }

        public void setSy_viewed_duration(int sy_viewed_duration) {
            this.sy_viewed_duration = sy_viewed_duration;
        }

        public void setToday_done(boolean today_done) {
            this.today_done = today_done;
        }

        public void setTotal_max_credits(int total_max_credits) {
            this.total_max_credits = total_max_credits;
        }

        public void setTotal_max_txq_num(int total_max_txq_num) {
            this.total_max_txq_num = total_max_txq_num;
        }

        public void setTotal_min_credits(int total_min_credits) {
            this.total_min_credits = total_min_credits;
        }

        public void setTotal_min_txq_num(int total_min_txq_num) {
            this.total_min_txq_num = total_min_txq_num;
        }

        public void setTotal_round(int total_round) {
            this.total_round = total_round;
        }

        public void setTxq_num(int txq_num) {
            this.txq_num = txq_num;
        }

        public void setView_type(int view_type) {
            this.view_type = view_type;
        }
    }
}
