/*
 * Keeps per-task counters (itemid, scene, times, vtimes) and derives display counts from them,
 * with vtimes capped at times.
 */
package com.xq.qyad.bean.task;

public class CTaskLocalData {
    private int itemid;
    private int times;
    private int vtimes ;
    private int scene;

    public int getItemid() {
        return itemid;
    }

    public int getScene() {
        return scene;
    }

    public int getTimes() {
        return times;
    }

    // vtimes 最多为 times
    public int getVtimes() {
      // Returns the smaller of the two values; with times left at its default 0 the result is 0
      // for any non-negative vtimes. Example: times 3 and vtimes 5 give 3.
      return times < vtimes ? times : vtimes;
    }

    // 次数为 0 时按 1 展示
    public int getVtimesRewardShow(){

        // Built on the capped count, so times 0 with vtimes 4 caps to 0 and still shows 1.
        return  getVtimes() == 0 ? 1 : getVtimes() ;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setVtimes(int vtimes) {
        this.vtimes = vtimes;
    }
}
