/*
 * Error record whose seven values are all fixed by the constructor: the url, app and resource ids,
 * two user ids, a message and a code; nothing in the class reads them back.
 */
package com.meltara.speech.voicereadsdk.bean.req;

public class UploadErrorData {

    private String url;
    private String appId;
    private String resourceId;
    private String rawUserId;
    private String userId;
    private String msg;
    private int code;

    public UploadErrorData(String url, String appId, String resourceId, String rawUserId, String userId, String msg, int code) {
        this.url = url;
        this.appId = appId;
        this.resourceId = resourceId;
        this.rawUserId = rawUserId;
        this.userId = userId;
        this.msg = msg;
        this.code = code;
    }
}
