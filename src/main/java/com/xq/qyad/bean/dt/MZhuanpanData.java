/*
 * Holds one result as a set of int counters and codes, a message and a long logid, each with a
 * plain getter and setter. No value is derived, and every field starts at 0 or null until set.
 */
package com.xq.qyad.bean.dt;

public class MZhuanpanData {
    /**
     * mycredit and credit are separate fields; setting one never changes the other.
     */
    private int mycredit;
    private int type;
    private int cdnum;
    private int status;
    /**
     * index is stored as given, with no bounds check.
     */
    private int index;
    private int credit;
    private int creditrate;
    private int lognums;
    private String msg;
    /**
     * logid is a long, unlike the int fields above it.
     */
    private long logid;

    public int getCdnum() {
        return cdnum;
    }

    public int getCredit() {
        return credit;
    }

    public int getCreditrate() {
        return creditrate;
    }

    public int getIndex() {
        return index;
    }

    public long getLogid() {
        return logid;
    }

    public int getLognums() {
        return lognums;
    }

    public String getMsg() {
        return msg;
    }

    public int getMycredit() {
        return mycredit;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCdnum(int cdnum) {
        this.cdnum = cdnum;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setCreditrate(int creditrate) {
        this.creditrate = creditrate;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLogid(long logid) {
        this.logid = logid;
    }

    public void setLognums(int lognums) {
        this.lognums = lognums;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMycredit(int mycredit) {
        this.mycredit = mycredit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
