/*
 * Holds a status, a message, a token and a nested Data with cooldown, claim-time, remaining-count,
 * task-status and video-count fields. Data is an inner, non-static class, so an instance can be
 * built only against an enclosing MTaskReward, as outer.new Data(). All fields start at 0 or null
 * until set.
 */
package com.xq.qyad.bean.dt;

public class MTaskReward {
    private int status;
    private String msg;
    /**
     * data stays null until setData runs, so a call chain like getData().getCdtime() needs a null
     * check first.
     */
    private Data data;
    private String token;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Because it is not static, each Data holds a hidden reference to its enclosing MTaskReward.
     */
    public class Data {
        private int cdtime;//cd时间
        /**
         * Both claim-time fields are Strings; neither the date text nor the timestamp is parsed or
         * checked here.
         */
        private String lq_time; //领取时间(日期显示)
        private int sy_time;//剩余次数(0.不符合条件)
        private int task_status;//任务状态（0.有任务，1.无任务）
        private int vtimes;//可看视频次数
        private String lq_time_sjc;//领取时间戳

        public int getCdtime() {
            return cdtime;
        }

        public String getLq_time() {
            return lq_time;
        }

        public String getLq_time_sjc() {
            return lq_time_sjc;
        }

        public int getSy_time() {
            return sy_time;
        }

        public int getTask_status() {
            return task_status;
        }

        public int getVtimes() {
            return vtimes;
        }

        public void setCdtime(int cdtime) {
            this.cdtime = cdtime;
        }

        public void setLq_time(String lq_time) {
            this.lq_time = lq_time;
        }

        public void setLq_time_sjc(String lq_time_sjc) {
            this.lq_time_sjc = lq_time_sjc;
        }

        public void setSy_time(int sy_time) {
            this.sy_time = sy_time;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public void setVtimes(int vtimes) {
            this.vtimes = vtimes;
        }
    }
}
