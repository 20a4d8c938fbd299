/*
 * Adds a typed data payload to the code and message of BaseResponse.
 */
package com.xq.qyad.bean;

public class BaseResultBean<T> extends BaseResponse {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
