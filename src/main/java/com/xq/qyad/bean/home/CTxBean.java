/*
 * Carries one int cash_id, given at construction and changeable through the setter, and has no
 * other state.
 */
package com.xq.qyad.bean.home;

public class CTxBean {

    private int cash_id;

    public CTxBean(int cash_id){
        this.cash_id=cash_id;
    }
    public int getCash_id() {
        return cash_id;
    }

    public void setCash_id(int cash_id) {
        this.cash_id = cash_id;
    }
}
