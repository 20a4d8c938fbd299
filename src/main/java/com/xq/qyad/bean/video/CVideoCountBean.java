/*
 * Holds three integer counters. There is no no-argument constructor, so every instance is built
 * through one of the two constructors below.
 */
package com.xq.qyad.bean.video;

public class CVideoCountBean {

    private int view_times;
    private int blank_times;
    private int ad_times;

    /**
     * Sets only blank_times. For example, new CVideoCountBean(5) gives view_times 0, blank_times 5
     * and ad_times 0.
     */
    public CVideoCountBean(int blank_times) {
        this.blank_times = blank_times;
    }

    /**
     * Sets view_times and ad_times and leaves blank_times at 0.
     */
    public CVideoCountBean(int view_times, int ad_times) {
        this.view_times = view_times;
        this.ad_times = ad_times;
    }

    public int getAd_times() {
        return ad_times;
    }

    public int getBlank_times() {
        return blank_times;
    }

    public int getView_times() {
        return view_times;
    }

    public void setAd_times(int ad_times) {
        this.ad_times = ad_times;
    }

    public void setBlank_times(int blank_times) {
        this.blank_times = blank_times;
    }

    public void setView_times(int view_times) {
        this.view_times = view_times;
    }
}
