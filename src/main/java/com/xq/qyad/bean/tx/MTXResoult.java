/*
 * Wraps a result made of a money string and an optional nested MTXResoultBean holding two integer
 * counts. getTx_reward() returns null when no bean was set.
 */
package com.xq.qyad.bean.tx;

public class MTXResoult {
    private String money;
    private MTXResoultBean tx_reward;

    public String getMoney() {
        return money;
    }

    public MTXResoultBean getTx_reward() {
        return tx_reward;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTx_reward(MTXResoultBean tx_reward) {
        this.tx_reward = tx_reward;
    }

    /**
     * This is an inner (non-static) class, so creating one directly in Java requires an enclosing
     * MTXResoult instance.
     */
    public class MTXResoultBean {
        private int gold_num;
        private int txq_num;

        public int getGold_num() {
            return gold_num;
        }

        public int getTxq_num() {
            return txq_num;
        }

        public void setGold_num(int gold_num) {
            this.gold_num = gold_num;
        }

        public void setTxq_num(int txq_num) {
            this.txq_num = txq_num;
        }
    }
}
