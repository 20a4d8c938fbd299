/*
 * Extends CBBean by adding a string config id. The constructor first passes content and timestamp
 * to the CBBean constructor and then stores the id, which the setter can replace later.
 */
package com.xq.qyad.bean.goodfortune;

import com.xq.qyad.bean.CBBean;

public class CGoodFortuneCreate extends CBBean {
    private String good_fortune_config_id;

    public CGoodFortuneCreate(String content, String timestamp, String good_fortune_config_id){
        super(content, timestamp);
        this.good_fortune_config_id=good_fortune_config_id;
    }

    public String getGood_fortune_config_id() {
        return good_fortune_config_id;
    }

    public void setGood_fortune_config_id(String good_fortune_config_id) {
        this.good_fortune_config_id = good_fortune_config_id;
    }
}
