/*
 * Pairs an int type with a long amount through plain accessors; both read 0 when unset.
 */
package com.xq.qyad.bean.sign;

public class MSignSuccess {

    /**
     * 奖励类型
     */
    private int type;

    /**
     * 奖励金额
     */
    private long amount;

    public long getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
