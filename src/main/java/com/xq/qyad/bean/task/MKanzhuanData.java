/*
 * Wraps a list of MKanzhuanItem entries in task_list, which stays null until the setter is called.
 */
package com.xq.qyad.bean.task;

import java.util.List;

public class MKanzhuanData {

    private List<MKanzhuanItem> task_list;

    public List<MKanzhuanItem> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<MKanzhuanItem> task_list) {
        this.task_list = task_list;
    }
}
