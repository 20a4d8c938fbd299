/*
 * Holds four int values (cdtime, itemid, num, sy_num) behind plain accessors. CRedrainDataBean
 * nests an instance of it under red_rain, and all four values stay zero when unset.
 */
package com.xq.qyad.bean.home;

public class CRedrainBean {
    private int cdtime;
    private int itemid;
    private int num;
    private int sy_num;

    public int getCdtime() {
        return cdtime;
    }

    public int getItemid() {
        return itemid;
    }

    public int getNum() {
        return num;
    }

    public int getSy_num() {
        return sy_num;
    }

    public void setCdtime(int cdtime) {
        this.cdtime = cdtime;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSy_num(int sy_num) {
        this.sy_num = sy_num;
    }
}
