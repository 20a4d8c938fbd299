/*
 * Carries an ad transaction id together with a channel name.
 */
package com.xq.qyad.bean.award;

public class BeanAdCustomData {
    public BeanAdCustomData(String ad_trans_id) {
        this.ad_trans_id = ad_trans_id;
        // Every new instance starts with this fixed channel. Only setChannel_name changes it.
        this.channel_name = "ttyz_bd";
    }

    private String ad_trans_id;
    private String channel_name;


    public String getAd_trans_id() {
        return ad_trans_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setAd_trans_id(String ad_trans_id) {
        this.ad_trans_id = ad_trans_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }
}
