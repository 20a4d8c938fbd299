/*
 * Holds state for a money feature: long amounts, a time value, a first-time flag and a remaining
 * count. All of them are set and read through plain accessors.
 */
package com.xq.qyad.bean.Millionred;

public class MMillionredIndexBean {
    private long money;
    private long sy_time;
    private boolean is_first;
    private long current_money;
    /**
     * The explicit 0 matches the long default, so cash_money reads 0 until setCash_money runs,
     * just like the other numeric fields.
     */
    private long cash_money = 0;
    private int can_do_num;

    public int getCan_do_num() {
        return can_do_num;
    }

    public long getCash_money() {
        return cash_money;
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

    /**
     * Named isIs_first so that the boolean is-prefix getter convention maps to the property
     * is_first.
     */
    public boolean isIs_first() {
        return is_first;
    }

    public void setCan_do_num(int can_do_num) {
        this.can_do_num = can_do_num;
    }

    public void setCash_money(long cash_money) {
        this.cash_money = cash_money;
    }

    public void setCurrent_money(long current_money) {
        this.current_money = current_money;
    }

    public void setIs_first(boolean is_first) {
        this.is_first = is_first;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setSy_time(long sy_time) {
        this.sy_time = sy_time;
    }
}
