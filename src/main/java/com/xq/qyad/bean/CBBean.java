/*
 * Request body that carries a content string and a timestamp, along with a signature computed from
 * both when the object is built.
 */
package com.xq.qyad.bean;

import app.core.base.ad.AdRequestBuilder;

public class CBBean {
    private String b;
    private String timestamp;
    private String sign;

    public CBBean(String content, String timestamp) {
        this.b = content;
        this.timestamp = timestamp;
        // The sign is computed once, here. Later calls to setB or setTimestamp leave it unchanged,
        // so a caller that edits either value must also call setSign.
        sign = AdRequestBuilder.getInstance().createSign(content, timestamp);
    }

    public String getB() {
        return b;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setB(String content) {
        this.b = content;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
