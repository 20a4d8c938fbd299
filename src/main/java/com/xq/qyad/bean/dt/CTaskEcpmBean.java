/*
 * Wraps a single ecpm String.
 */
package com.xq.qyad.bean.dt;

public class CTaskEcpmBean {
    /**
     * The constructor always overwrites this "0", so passing null leaves ecpm null.
     */
    private String ecpm = "0";

    public CTaskEcpmBean(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
