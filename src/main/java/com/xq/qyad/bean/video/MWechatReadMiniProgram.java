/*
 * Holds a status code, a message and two further strings from one response, each read or written
 * directly.
 */
package com.xq.qyad.bean.video;

public class MWechatReadMiniProgram {

    /**
     * The explicit 0 initializer matches Java's default for int, so an instance reads code 0 until
     * setCode is called.
     */
    private int code = 0;//状态码，0在线，-1 离线
    private String applets;// 	用户原始id、固定appId

    /**
     * videoFlag=101
     * 代表体现券任务，videoFlag=201
     * 代表微金币任务，videoFlag=100
     * 代表首页标准分阅读，建议也传就好
     */
    private String mini_path;// 	这部分需要二合一创建，传videoFlag区分，videoFlag=101代表体现券任务，videoFlag=201代表微金币任务，videoFlag=100 代表首页标准分阅读，建议也传就好
    private String msg;

    public String getApplets() {
        return applets;
    }

    public int getCode() {
        return code;
    }

    public String getMini_path() {
        return mini_path;
    }

    public String getMsg() {
        return msg;
    }

    public void setApplets(String applets) {
        this.applets = applets;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMini_path(String mini_path) {
        this.mini_path = mini_path;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
