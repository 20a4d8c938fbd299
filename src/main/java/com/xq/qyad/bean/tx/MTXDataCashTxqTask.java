/*
 * Holds task detail attached to an MTXDataCash option: two strings and three integer counters. Its
 * accessors are plain and check nothing between the counters. It extends BaseResponse, so it also
 * carries whatever that base class declares. Unset counters read as 0 and unset strings as null.
 */
package com.xq.qyad.bean.tx;

import com.xq.qyad.bean.BaseResponse;

public class MTXDataCashTxqTask extends BaseResponse {
    private String name;
    private String desc;
    private int num;
    private int task_status;
    private int user_num;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getTask_status() {
        return task_status;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }
}
