/*
 * Holds an amount and a txq_num plus a nested MTaskLXTask, which carries its own task fields,
 * including a second amount and txq_num. MTaskLXTask is an inner, non-static class, so plain Java
 * code can create one only against an enclosing instance, as outer.new MTaskLXTask(). Every field
 * starts at 0 or null until its setter runs.
 */
package com.xq.qyad.bean.dt;

public class MTaskLXSuccess {

    private int amount;
    private int txq_num;
    /**
     * Null until setLx_task assigns it, so getLx_task can return null.
     */
    private MTaskLXTask lx_task;

    public int getAmount() {
        return amount;
    }

    public MTaskLXTask getLx_task() {
        return lx_task;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLx_task(MTaskLXTask lx_task) {
        this.lx_task = lx_task;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }


    /**
     * Being non-static, each instance keeps a hidden reference to the MTaskLXSuccess it was
     * created in. Its amount and txq_num are separate from the outer fields of the same names, so
     * the two pairs can hold different values.
     */
    public class MTaskLXTask {
        private int amount;
        private int base_num;
        /**
         * logid is a String here, while taskid below is a long.
         */
        private String logid;
        private int lx_video_num;
        /**
         * show_amout and show_txq_num are Strings kept beside the int amount and txq_num, and
         * nothing here keeps the string forms in step with the numbers.
         */
        private String show_amout;
        private String show_txq_num;
        private long taskid;
        private int txq_num;
        private int type;

        public int getAmount() {
            return amount;
        }

        public int getBase_num() {
            return base_num;
        }

        public String getLogid() {
            return logid;
        }

        public int getLx_video_num() {
            return lx_video_num;
        }

        public String getShow_amout() {
            return show_amout;
        }

        public String getShow_txq_num() {
            return show_txq_num;
        }

        public long getTaskid() {
            return taskid;
        }

        public int getTxq_num() {
            return txq_num;
        }

        public int getType() {
            return type;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setBase_num(int base_num) {
            this.base_num = base_num;
        }

        public void setLogid(String logid) {
            this.logid = logid;
        }

        public void setLx_video_num(int lx_video_num) {
            this.lx_video_num = lx_video_num;
        }

        public void setShow_amout(String show_amout) {
            this.show_amout = show_amout;
        }

        public void setShow_txq_num(String show_txq_num) {
            this.show_txq_num = show_txq_num;
        }

        public void setTaskid(long taskid) {
            this.taskid = taskid;
        }

        public void setTxq_num(int txq_num) {
            this.txq_num = txq_num;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
