/*
 * Wraps one award_id string, given to the constructor and readable or replaceable afterwards.
 */
package com.xq.qyad.bean.task;

public class CTaskAward {
    private String award_id;

    public CTaskAward(String award_id) {

        this.award_id = award_id;
    }

    public String getAward_id() {
        return award_id;
    }

    public void setAward_id(String award_id) {
        this.award_id = award_id;
    }
}
