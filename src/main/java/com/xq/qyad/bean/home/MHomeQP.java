/*
 * Holds a response that extends BaseResponse and adds one payload, MHomeQPData. That payload
 * groups a single Step_dh record with a list of Step_qp records and a list of Step_standard
 * records. Every class here only stores values through plain getters and setters, with no checks
 * or conversion, so unset fields stay at Java defaults: null for objects and lists, 0 for ints.
 * The nested classes are non-static inner classes, so creating one with new requires an enclosing
 * MHomeQP instance.
 */
package com.xq.qyad.bean.home;

import com.xq.qyad.bean.BaseResponse;

import java.util.List;

/**
 * 首页返回体
 */
public class MHomeQP extends BaseResponse {

    /**
     * Null until setData is called, so a caller reading getData().getStep_qp() must check both
     * levels for null.
     */
    private MHomeQPData data;

    public MHomeQPData getData() {
        return data;
    }

    public void setData(MHomeQPData data) {
        this.data = data;
    }

    /**
     * Holds the three groups of step records. The getters return the stored list references as
     * they are, so changes made through a returned list show up in this object.
     */
    public class MHomeQPData {

        /**
         * A single record rather than a list, unlike the other two fields.
         */
        private Step_dh step_dh;

        /**
         * May be null or empty; the class does not put an empty list in place of null.
         */
        private List<Step_qp> step_qp;

        private List<Step_standard> step_standard;

        public Step_dh getStep_dh() {
            return step_dh;
        }

        public List<Step_qp> getStep_qp() {
            return step_qp;
        }

        public List<Step_standard> getStep_standard() {
            return step_standard;
        }

        public void setStep_dh(Step_dh step_dh) {
            this.step_dh = step_dh;
        }

        public void setStep_qp(List<Step_qp> step_qp) {
            this.step_qp = step_qp;
        }

        public void setStep_standard(List<Step_standard> step_standard) {
            this.step_standard = step_standard;
        }

    }


    /**
     * One entry of the step_qp list; each int field reads 0 when never set.
     */
    public class Step_qp {
        /**
         * 倒计时时间
         */
        private int cdtime;

        private int id;

        /**
         * Kept as a String, so no parsing or format check happens here.
         */
        private String lq_time;

        /**
         * 领取步数
         */
        private int num;

        /**
         * 剩余时间
         */
        private int sy_time;

        /**
         * Stored as given; nothing in this class compares num against this value.
         */
        private int upper_limit;

        public int getCdtime() {
            return cdtime;
        }

        public int getId() {
            return id;
        }

        public String getLq_time() {
            return lq_time;
        }

        public int getNum() {
            return num;
        }

        public int getSy_time() {
            return sy_time;
        }

        public int getUpper_limit() {
            return upper_limit;
        }

        public void setCdtime(int cdtime) {
            this.cdtime = cdtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLq_time(String lq_time) {
            this.lq_time = lq_time;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSy_time(int sy_time) {
            this.sy_time = sy_time;
        }

        public void setUpper_limit(int upper_limit) {
            this.upper_limit = upper_limit;
        }


    }

    /**
     * The single step_dh record. It shares cdtime, lq_time, sy_time and upper_limit with Step_qp,
     * but uses step_num where Step_qp has num and adds is_show and lq_time_sjc.
     */
    public class Step_dh {
        /**
         * 倒计时时间
         */
        private int cdtime;

        private int is_show;

        /**
         * lq_time is a String while lq_time_sjc is an int; the two are stored independently and
         * nothing keeps them consistent.
         */
        private String lq_time;

        private int lq_time_sjc;

        /**
         * 领取步数
         */
        private int step_num;

        /**
         * 剩余时间
         */
        private int sy_time;

        private int upper_limit;

        public int getCdtime() {
            return cdtime;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getLq_time() {
            return lq_time;
        }

        public int getLq_time_sjc() {
            return lq_time_sjc;
        }

        public int getStep_num() {
            return step_num;
        }

        public int getSy_time() {
            return sy_time;
        }

        public int getUpper_limit() {
            return upper_limit;
        }

        public void setCdtime(int cdtime) {
            this.cdtime = cdtime;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setLq_time(String lq_time) {
            this.lq_time = lq_time;
        }

        public void setLq_time_sjc(int lq_time_sjc) {
            this.lq_time_sjc = lq_time_sjc;
        }

        public void setStep_num(int step_num) {
            this.step_num = step_num;
        }

        public void setSy_time(int sy_time) {
            this.sy_time = sy_time;
        }

        public void setUpper_limit(int upper_limit) {
            this.upper_limit = upper_limit;
        }
    }


    /**
     * One entry of the step_standard list; order is an ordinary int field, and the list is not
     * sorted by it here.
     */
    public class Step_standard {
        /**
         * 奖励
         */
        private int award;

        private int id;

        private int order;

        /**
         * 状态
         */
        private int status;

        /**
         * 步数
         */
        private int step;

        public int getAward() {
            return award;
        }

        public int getId() {
            return id;
        }

        public int getOrder() {
            return order;
        }

        public int getStatus() {
            return status;
        }

        public int getStep() {
            return step;
        }

        public void setAward(int award) {
            this.award = award;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStep(int step) {
            this.step = step;
        }

    }
}
