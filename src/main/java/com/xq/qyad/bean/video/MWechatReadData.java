/*
 * Wraps an integer task_state and an optional MWechatReadTaskData holding five integer counters.
 * getTask_info() returns null when nothing was set.
 */
package com.xq.qyad.bean.video;

public class MWechatReadData {
    private MWechatReadTaskData task_info;
    private int task_state;

    public MWechatReadTaskData getTask_info() {
        return task_info;
    }

    public int getTask_state() {
        return task_state;
    }

    public void setTask_info(MWechatReadTaskData task_info) {
        this.task_info = task_info;
    }

    public void setTask_state(int task_state) {
        this.task_state = task_state;
    }

    /**
     * This is an inner (non-static) class, so constructing it directly in Java needs an enclosing
     * MWechatReadData instance.
     */
    public class MWechatReadTaskData {
        private int num;//总次数
        /**
         * view_num and num are stored separately. Nothing here compares them or stops view_num
         * from exceeding num.
         */
        private int view_num;//已阅读次数
        private int amount;//单次阅读奖励
        private int jg_time;//两次阅读时间间隔
        private int txq_num;//奖励提现券数

        public int getAmount() {
            return amount;
        }

        public int getJg_time() {
            return jg_time;
        }

        public int getNum() {
            return num;
        }

        public int getTxq_num() {
            return txq_num;
        }

        public int getView_num() {
            return view_num;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setJg_time(int jg_time) {
            this.jg_time = jg_time;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTxq_num(int txq_num) {
            this.txq_num = txq_num;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }
    }
}
