/*
 * Adds an integer scene to the content and timestamp that its constructor passes on to CBBean.
 */
package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

public class CDoubleSceneBean extends CBBean {
    private int scene;

    public CDoubleSceneBean(String content, String timestamp, int scene) {
        super(content, timestamp);
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
