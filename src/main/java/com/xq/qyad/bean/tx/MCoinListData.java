/*
 * Holds a list response made of two integer totals, a text field, a status code and a list of
 * MCoinItem entries. Every member is a plain getter or setter, with no validation and no derived
 * values. Unset integers read as 0 and unset references as null, so callers should check getData()
 * and getGuize() before using them.
 */
package com.xq.qyad.bean.tx;

import java.util.List;

public class MCoinListData {

    private int txq_num;
    private int credits;
    private String guize;//微金币规则

    /**
     * The class never sorts or copies this list. getData() returns the same list object that
     * setData() stored, in the order it was given.
     */
    private List<MCoinItem> data;
    private int status;

    public int getCredits() {
        return credits;
    }

    public List<MCoinItem> getData() {
        return data;
    }

    public String getGuize() {
        return guize;
    }

    public int getStatus() {
        return status;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setData(List<MCoinItem> data) {
        this.data = data;
    }

    public void setGuize(String guize) {
        this.guize = guize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }

    /**
     * This is an inner (non-static) class, so creating an MCoinItem directly in Java needs an
     * enclosing MCoinListData instance. amount and num are ints, while addtime stays a raw String
     * that is never parsed here.
     */
    public class MCoinItem {
        private String ctype;
        private int amount;
        private String reason;
        private int num;
        private String addtime;

        public String getAddtime() {
            return addtime;
        }

        public int getAmount() {
            return amount;
        }

        public String getCtype() {
            return ctype;
        }

        public int getNum() {
            return num;
        }

        public String getReason() {
            return reason;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
