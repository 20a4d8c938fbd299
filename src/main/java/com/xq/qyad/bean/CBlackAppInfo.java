/*
 * Pairs an app's display name with its package name. Both are given at construction and can be
 * changed through the public fields or the setters.
 */
package com.xq.qyad.bean;

public class CBlackAppInfo {
    public CBlackAppInfo(String black_app_name, String black_app_package) {
        this.black_app_name = black_app_name;
        this.black_app_package = black_app_package;
    }

    /**
     * These fields are public as well as exposed by setters, so any holder can change the pair
     * after construction.
     */
    public String black_app_name;
    public String black_app_package;

    public String getBlack_app_name() {
        return black_app_name;
    }

    public String getBlack_app_package() {
        return black_app_package;
    }

    public void setBlack_app_name(String black_app_name) {
        this.black_app_name = black_app_name;
    }

    public void setBlack_app_package(String black_app_package) {
        this.black_app_package = black_app_package;
    }
}
