/*
 * One log row with a date string and an award amount. The award is a boxed Long, so it stays null
 * rather than 0 when unset.
 */
package com.xq.qyad.bean.Millionred;

public class MMillionredMemLog {
    private String adddate;
    private Long award;

    public String getAdddate() {
        return adddate;
    }

    public Long getAward() {
        return award;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public void setAward(Long award) {
        this.award = award;
    }
}
