/*
 * Holds a list of MTXTipBean entries, each of which has three strings.
 */
package com.xq.qyad.bean.tx;

import java.util.ArrayList;
import java.util.List;

public class MTXTips {

    private List<MTXTipBean> list;

    /**
     * Casts the stored list to ArrayList, so setList must be given an ArrayList or null. Any other
     * List implementation makes this getter throw ClassCastException. A null list returns null.
     */
    public ArrayList<MTXTipBean> getList() {
        return (ArrayList<MTXTipBean>) list;
    }

    public void setList(List<MTXTipBean> list) {
        this.list = list;
    }

    public class MTXTipBean {
        private String amount;
        private String nickname;
        private String title;

        public String getAmount() {
            return amount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
