/*
 * Holds three ints, is_xs_award, xs_award and xs_txq_num, each zero until its setter runs and
 * returned unchanged by its getter; the class does not relate the three values.
 */
package com.xq.qyad.bean.task;

public class MXinshowAward {
    private int is_xs_award;
    private int xs_award;
    private int xs_txq_num;

    public int getIs_xs_award() {
        return is_xs_award;
    }

    public int getXs_award() {
        return xs_award;
    }

    public int getXs_txq_num() {
        return xs_txq_num;
    }

    public void setIs_xs_award(int is_xs_award) {
        this.is_xs_award = is_xs_award;
    }

    public void setXs_award(int xs_award) {
        this.xs_award = xs_award;
    }

    public void setXs_txq_num(int xs_txq_num) {
        this.xs_txq_num = xs_txq_num;
    }
}
