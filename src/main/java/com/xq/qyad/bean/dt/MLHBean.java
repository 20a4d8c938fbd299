/*
 * Pairs a String logid with an int state, set together by the constructor.
 */
package com.xq.qyad.bean.dt;

public class MLHBean {
    private String logid;
    private int state;//0试玩,1领取,

    /**
     * Neither argument is checked, so a state other than 0 or 1 is stored as given.
     */
    public MLHBean(String logid, int state) {
        this.logid = logid;
        this.state = state;
    }

    public String getLogid() {
        return logid;
    }

    public int getState() {
        return state;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setState(int state) {
        this.state = state;
    }
}
