/*
 * Wraps one CRedrainBean in the red_rain field, which is null until setRed_rain is called.
 */
package com.xq.qyad.bean.home;

public class CRedrainDataBean {

    private CRedrainBean red_rain;

    public CRedrainBean getRed_rain() {
        return red_rain;
    }

    public void setRed_rain(CRedrainBean red_rain) {
        this.red_rain = red_rain;
    }
}
