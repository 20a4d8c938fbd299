package com.xq.qyad.bean;

/**
 * The envelope of every answer of the app's server: a code (200 is success) and a message.
 */
public class BaseResponse {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean doesSuccess() {
        return code == SUCCESS;
    }
}
