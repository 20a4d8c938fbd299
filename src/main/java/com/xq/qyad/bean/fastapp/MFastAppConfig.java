/*
 * Wraps a list of config items, each holding an int id, two strings and a list of strings. The
 * outer class only stores and returns the list. Items are an inner non-static class, so code
 * outside this class that creates an item needs an enclosing MFastAppConfig instance.
 */
package com.xq.qyad.bean.fastapp;

import java.util.ArrayList;

public class MFastAppConfig {


    /**
     * Null until setConfigs is called; no empty list is created by default, so readers must handle
     * null.
     */
    private ArrayList<MFastAppConfigItem> configs;

    public ArrayList<MFastAppConfigItem> getConfigs() {
        return configs;
    }

    public void setConfigs(ArrayList<MFastAppConfigItem> configs) {
        this.configs = configs;
    }

    public class MFastAppConfigItem{
        private int id;
        private String app_store;
        private String link;
        /**
         * Null unless set; nothing in this class reads, checks or filters against it.
         */
        private ArrayList<String> block_cities;


        public String getApp_store() {
            return app_store;
        }

        public ArrayList<String> getBlock_cities() {
            return block_cities;
        }

        public int getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public void setApp_store(String app_store) {
            this.app_store = app_store;
        }

        public void setBlock_cities(ArrayList<String> block_cities) {
            this.block_cities = block_cities;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

}
