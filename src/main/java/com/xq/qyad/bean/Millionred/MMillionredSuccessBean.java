/*
 * Has the same money, time and count fields as the index bean, but no first-time flag and no cash
 * amount. It adds an award carried as a String.
 */
package com.xq.qyad.bean.Millionred;

public class MMillionredSuccessBean {
    private long money;
    private long sy_time;
    private long current_money;
    /**
     * Kept as a String, unlike the Long award in MMillionredMemLog, so it must be parsed before
     * any arithmetic.
     */
    private String award;
    private int can_do_num;

    public String getAward() {
        return award;
    }

    public int getCan_do_num() {
        return can_do_num;
    }

    public long getCurrent_money() {
        return current_money;
    }

    public long getMoney() {
        return money;
    }

    public long getSy_time() {
        return sy_time;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setCan_do_num(int can_do_num) {
        this.can_do_num = can_do_num;
    }

    public void setCurrent_money(long current_money) {
        this.current_money = current_money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setSy_time(long sy_time) {
        this.sy_time = sy_time;
    }
}
