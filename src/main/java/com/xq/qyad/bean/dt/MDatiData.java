/*
 * Holds a next value, two counts, a status with message and a nested MdatiQuesdata, all filled
 * through setters after the no-arg constructor. MDatiAnsQuestion repeats these fields and adds
 * answer details.
 */
package com.xq.qyad.bean.dt;

public class MDatiData {
    private int next;
    private int synum;
    /**
     * Null until setQuesdata assigns it.
     */
    private MdatiQuesdata quesdata;
    private int realnum;
    private String msg;
    private int status;

    public String getMsg() {
        return msg;
    }

    public int getNext() {
        return next;
    }

    public MdatiQuesdata getQuesdata() {
        return quesdata;
    }

    public int getRealnum() {
        return realnum;
    }

    public int getStatus() {
        return status;
    }

    public int getSynum() {
        return synum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setQuesdata(MdatiQuesdata quesdata) {
        this.quesdata = quesdata;
    }

    public void setRealnum(int realnum) {
        this.realnum = realnum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSynum(int synum) {
        this.synum = synum;
    }
}
