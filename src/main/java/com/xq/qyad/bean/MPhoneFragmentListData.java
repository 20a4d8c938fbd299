/*
 * Response envelope holding a status, a message and a data object. That object's list holds items
 * with a title, an add date and a fragment count. The nested types are inner, not static, so
 * creating one needs an enclosing MPhoneFragmentListData instance.
 */
package com.xq.qyad.bean;

import java.util.List;

public class MPhoneFragmentListData {

    private int status;
    private String msg;
    /**
     * Stays null until setData is called. Callers that chain getData().getList() must check both
     * levels for null.
     */
    private MPhoneFragmentData data;

    public MPhoneFragmentData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(MPhoneFragmentData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Non-static inner class: each instance holds a reference to its outer object and is created
     * as outer.new MPhoneFragmentData().
     */
    public class MPhoneFragmentData {

        /**
         * Returned as stored, not copied, so edits through getList change this object.
         */
        private List<MPhoneItem> list;

        public List<MPhoneItem> getList() {
            return list;
        }

        public void setList(List<MPhoneItem> list) {
            this.list = list;
        }
    }

    /**
     * Also a non-static inner class. The fragment int reads 0 when it was never set.
     */
    public class MPhoneItem {

        private String title;
        private String adddate;
        private int fragment;

        public String getAdddate() {
            return adddate;
        }

        public int getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public void setFragment(int fragment) {
            this.fragment = fragment;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
