/*
 * Holds a status code and a list of MTxItem records, each with an int status and five text fields.
 * Every accessor reads or writes its field directly.
 */
package com.xq.qyad.bean.tx;

import java.util.List;

public class MTxRecordList {

    private List<MTxItem> data;
    /**
     * This list-level status is separate from each MTxItem's own status. Both default to 0 when
     * absent, so a 0 cannot be told apart from a missing value.
     */
    private int status;

    public List<MTxItem> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<MTxItem> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This is an inner (non-static) class, so constructing an MTxItem directly in Java needs an
     * enclosing MTxRecordList instance.
     */
    public class MTxItem {
        private String account;
        private String addtime;
        /**
         * amount is kept as a String here, unlike the int amount in MCoinItem, so any arithmetic
         * requires the caller to parse it first.
         */
        private String amount;
        private String bank;
        private int status;
        private String truename;

        public String getAccount() {
            return account;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }

        public String getBank() {
            return bank;
        }

        public int getStatus() {
            return status;
        }

        public String getTruename() {
            return truename;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }
    }
}
