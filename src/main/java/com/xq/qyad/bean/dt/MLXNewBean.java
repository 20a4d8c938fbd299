/*
 * Has the same three String fields as MLXBean, except that task_id replaces logid. The id is a
 * String here, while other task-id beans in this package keep it as a long.
 */
package com.xq.qyad.bean.dt;

public class MLXNewBean {
    private String task_id;
    private String appname;
    private String packagename;

    /**
     * All three parameters are Strings, so passing them out of order compiles without error.
     */
    public MLXNewBean(String task_id, String appname, String packagename) {
        this.task_id = task_id;
        this.appname = appname;
        this.packagename = packagename;
    }

    public String getAppname() {
        return appname;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
