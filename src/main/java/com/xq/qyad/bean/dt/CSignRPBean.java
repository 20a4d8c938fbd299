/*
 * Holds one task list id; the constructor takes it under the parameter name task_id_act and stores
 * it unchanged.
 */
package com.xq.qyad.bean.dt;

public class CSignRPBean {

    private int task_list_id;

    public CSignRPBean(int task_id_act) {
        this.task_list_id = task_id_act;
    }

    public int getTask_list_id() {
        return task_list_id;
    }

    public void setTask_list_id(int task_list_id) {
        this.task_list_id = task_list_id;
    }

}
