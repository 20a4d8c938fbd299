/*
 * Describes one entry of the list held by MKanzhuanData. It has string fields id, name, icon, desc
 * and target, int fields ctype, jg_time and status, and the two display strings show_amount and
 * show_txq_num. Every field goes through a plain getter and setter with no checks. Unlike
 * MTaskItem, the display getters here return null when nothing was set rather than building a
 * fallback.
 */
package com.xq.qyad.bean.task;

public class MKanzhuanItem
{

    private String id;
    private String name;
    private String icon;
    private String desc;
    private String target;
    private int ctype;
    private int jg_time;
    private int status;
    /**
     * Both display values are kept as strings, so any formatting such as a plus sign must already
     * be part of the value when it is set.
     */
    private String show_amount;   //展示的金额
    private String show_txq_num;  // 展示的提现券

    public int getCtype() {
        return ctype;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getJg_time() {
        return jg_time;
    }

    public String getName() {
        return name;
    }

    public String getShow_amount() {
        return show_amount;
    }

    public String getShow_txq_num() {
        return show_txq_num;
    }

    public int getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJg_time(int jg_time) {
        this.jg_time = jg_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public void setShow_txq_num(String show_txq_num) {
        this.show_txq_num = show_txq_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
