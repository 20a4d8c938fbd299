/*
 * Carries one ad error report, made of a string ad_code, the int ad_type and a free-text ad_msg,
 * all set by the constructor and replaceable through setters.
 */
package com.xq.qyad.bean.task;

public class CAdreportError {
    private String ad_code;
    private int ad_type ;  //广告类型

    private String ad_msg ;   //详细描述

    /**
     * The parameters code and msg are stored as ad_code and ad_msg without any check, so null
     * strings are kept as given.
     */
    public CAdreportError(String code , int ad_type,String msg){
        this.ad_code = code;
        this.ad_type = ad_type;
        this.ad_msg = msg;
    }
    public String getAd_code() {
        return ad_code;
    }

    public String getAd_msg() {
        return ad_msg;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_msg(String ad_msg) {
        this.ad_msg = ad_msg;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

}
