/*
 * Carries one integer config id, given to the constructor and replaceable through the setter, and
 * has no other state or behavior.
 */
package com.xq.qyad.bean.fastapp;

public class CFastAppCreate {

    private int fast_app_config_id;

    public CFastAppCreate(int fast_app_config_id){
        this.fast_app_config_id=fast_app_config_id;
    }

    public int getFast_app_config_id() {
        return fast_app_config_id;
    }

    public void setFast_app_config_id(int fast_app_config_id) {
        this.fast_app_config_id = fast_app_config_id;
    }
}
