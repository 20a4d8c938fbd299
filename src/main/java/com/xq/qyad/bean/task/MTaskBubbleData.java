/*
 * Carries two lists of MTaskItem, index_list and task_list, each set and read independently;
 * either is null if its setter was never called.
 */
package com.xq.qyad.bean.task;

import java.util.List;

public class MTaskBubbleData {

    private List<MTaskItem> index_list;
    private List<MTaskItem> task_list;

    public List<MTaskItem> getIndex_list() {
        return index_list;
    }

    public List<MTaskItem> getTask_list() {
        return task_list;
    }

    public void setIndex_list(List<MTaskItem> index_list) {
        this.index_list = index_list;
    }

    public void setTask_list(List<MTaskItem> task_list) {
        this.task_list = task_list;
    }
}
