/*
 * Carries one int, sign_page, set by the constructor and changeable later through setSign_page.
 */
package com.xq.qyad.bean.sign;

public class CSignVideo {

    private int sign_page;

    public CSignVideo(int sign_page) {
        this.sign_page = sign_page;
    }

    public int getSign_page() {
        return sign_page;
    }

    public void setSign_page(int sign_page) {
        this.sign_page = sign_page;
    }
}
