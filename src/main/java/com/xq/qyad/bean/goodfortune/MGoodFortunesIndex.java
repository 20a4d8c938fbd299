/*
 * Wraps a list of items that each pair a string id with a string good_fortune_config_id. The list
 * is null until setList is called. Items are inner non-static classes, so creating one outside
 * this class needs an enclosing MGoodFortunesIndex instance.
 */
package com.xq.qyad.bean.goodfortune;

import java.util.List;

public class MGoodFortunesIndex {

    private List<MGoodFortunesIndexItem> list;

    public List<MGoodFortunesIndexItem> getList() {
        return list;
    }

    public void setList(List<MGoodFortunesIndexItem> list) {
        this.list = list;
    }

    public class MGoodFortunesIndexItem{
        private String id;
        private String good_fortune_config_id;

        public String getId() {
            return id;
        }

        public String getGood_fortune_config_id() {
            return good_fortune_config_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGood_fortune_config_id(String good_fortune_config_id) {
            this.good_fortune_config_id = good_fortune_config_id;
        }
    }

}
