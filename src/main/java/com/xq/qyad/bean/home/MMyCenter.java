/*
 * Holds user-centre figures as plain values with getters and setters and no logic. Most amounts
 * are Strings stored without parsing. fragment and txq_num are boxed Long values that stay null
 * when never set, so unboxing either one into a long throws NullPointerException.
 */
package com.xq.qyad.bean.home;

public class MMyCenter {

    private String credits;

    /**
     * A boxed Long rather than long, so an absent value is null rather than 0.
     */
    private Long fragment;

    private String guest;

    private String money;

    private String qq;

    private String todaycoin;

    private Long txq_num;

    private String welfare;

    public String getCredits() {
        return credits;
    }

    public Long getFragment() {
        return fragment;
    }

    public String getGuest() {
        return guest;
    }

    public String getMoney() {
        return money;
    }

    public String getQq() {
        return qq;
    }

    public String getTodaycoin() {
        return todaycoin;
    }

    public Long getTxq_num() {
        return txq_num;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setFragment(Long fragment) {
        this.fragment = fragment;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setTodaycoin(String todaycoin) {
        this.todaycoin = todaycoin;
    }

    public void setTxq_num(Long txq_num) {
        this.txq_num = txq_num;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }
}
