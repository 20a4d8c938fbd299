/*
 * Pairs a scene code with an ad type for a reward report; the constructor sets both ints together
 * and setters can change either later.
 */
package com.xq.qyad.bean.task;

public class CAdreportReward {
    private int scene;
    private int type;  //广告类型

    public CAdreportReward(int scene , int type){
        this.scene = scene;
        this.type = type;
    }
    public int getScene() {
        return scene;
    }

    public int getType() {
        return type;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setType(int type) {
        this.type = type;
    }
}
