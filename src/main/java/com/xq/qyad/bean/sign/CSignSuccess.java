/*
 * Request body that adds sign_id to the content and timestamp held by CBBean.
 */
package com.xq.qyad.bean.sign;

import com.xq.qyad.bean.CBBean;

/**
 * 签到请求体
 */
public class CSignSuccess extends CBBean {


    private int sign_id;


    /**
     * content and timestamp go to the CBBean constructor, which Java requires to run first.
     */
    public CSignSuccess(String content, int sign_id, String timestamp) {
        super(content, timestamp);
        this.sign_id = sign_id;

    }

    public int getSign_id() {
        return sign_id;
    }

    public void setSign_id(int sign_id) {
        this.sign_id = sign_id;
    }
}
