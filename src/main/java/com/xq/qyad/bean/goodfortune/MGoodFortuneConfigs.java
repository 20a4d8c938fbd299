/*
 * Wraps a list of config items, each with a string id, a string target time, a string times value
 * and a boolean status. The outer class only stores the list, which stays null until set. Items
 * are an inner non-static class, so creating one outside this class needs an enclosing
 * MGoodFortuneConfigs instance.
 */
package com.xq.qyad.bean.goodfortune;

import java.util.List;

public class MGoodFortuneConfigs {

    private List<MGoodFortuneConfigsItem> list;

    public List<MGoodFortuneConfigsItem> getList() {
        return list;
    }

    public void setList(List<MGoodFortuneConfigsItem> list) {
        this.list = list;
    }

    public class MGoodFortuneConfigsItem{
        private String id;
        private String target_time;
        /**
         * Kept as a String here, while MGoodFortuneCreate holds its times value as a double.
         */
        private String times;
        private boolean status;

        /**
         * The boolean accessor uses the is prefix, unlike the get-prefixed accessors in the
         * request classes.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public String getTarget_time() {
            return target_time;
        }

        public String getTimes() {
            return times;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTarget_time(String target_time) {
            this.target_time = target_time;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }

}
