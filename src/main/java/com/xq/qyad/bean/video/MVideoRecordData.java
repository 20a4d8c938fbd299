/*
 * Wraps a list of MVideoRecordInfo entries. getList() returns the stored list, or null when none
 * was set.
 */
package com.xq.qyad.bean.video;

import java.util.List;

public class MVideoRecordData {

    private List<MVideoRecordInfo> list;

    public List<MVideoRecordInfo> getList() {
        return list;
    }

    public void setList(List<MVideoRecordInfo> list) {
        this.list = list;
    }
}
