/*
 * Holds a list of double-reward rules. Each rule has an id, a min and max number, an award, a
 * channel and a txq_num count, all filled through setters.
 */
package com.xq.qyad.bean.config;

import java.util.List;

public class MDoubleConfig {

    /**
     * Null until setConfig runs. getConfig returns this same list, so edits through it change the
     * stored config.
     */
    private List<MDoubleConfigBean> config;

    public List<MDoubleConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<MDoubleConfigBean> config) {
        this.config = config;
    }

    /**
     * Inner, not static, so each rule needs an enclosing MDoubleConfig instance. Each int field
     * reads 0 and the channel reads null until set.
     */
    public class MDoubleConfigBean {
        private int id;
        private int min_num;
        private int max_num;
        private int award;
        private String channel;

        public int getAward() {
            return award;
        }

        public String getChannel() {
            return channel;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the upper bound as stored; nothing here checks that it is at least min_num.
         */
        public int getMax_num() {
            return max_num;
        }

        public int getMin_num() {
            return min_num;
        }

        //txq_num 对应提现天气圈个数
        private int txq_num;

        public int getTxq_num() {
            return txq_num;
        }

        public void setAward(int award) {
            this.award = award;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public void setMin_num(int min_num) {
            this.min_num = min_num;
        }

        public void setTxq_num(int txq_num) {
            this.txq_num = txq_num;
        }
    }
}
