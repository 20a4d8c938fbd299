/*
 * Pairs an int type with an ecpm kept as a String; the constructor sets both and setters can
 * replace either later.
 */
package com.xq.qyad.bean.dt;

public class CTaskBall {
    private int type;
    private String ecpm;

    public CTaskBall(int type, String ecpm) {
        this.type = type;
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getType() {
        return type;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setType(int type) {
        this.type = type;
    }
}
