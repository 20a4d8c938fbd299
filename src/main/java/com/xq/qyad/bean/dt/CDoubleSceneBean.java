package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

public class CDoubleSceneBean extends CBBean {
    private int scene;

    public CDoubleSceneBean(String status, String ecpm, int scene) {
        super(status, ecpm);
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
