/*
 * Twelve private string fields for one log event. With no accessors, only reflection can set or
 * read them.
 */
package com.xq.qyad.bean;

public class CSlsLogBean {

    private String extra;
    private String event;
    private String pageKey;
    private String deviceID;
    private String timeStamp;
    private String version;
    private String phoneBrand;
    private String phoneModel;
    private String phoneVersion;
    private String userId;
    private String userToken;
    private String appType;

}
