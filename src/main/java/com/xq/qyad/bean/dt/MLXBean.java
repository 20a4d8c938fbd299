/*
 * Holds a logid, an app name and a package name, all Strings, set by one constructor and
 * changeable through setters.
 */
package com.xq.qyad.bean.dt;

public class MLXBean {
    private String logid;
    private String appname;
    private String packagename;

    /**
     * Arguments are stored in the order logid, appname, packagename. Because all three are
     * Strings, swapping two of them at a call site still compiles.
     */
    public MLXBean(String logid, String appname, String packagename) {
        this.logid = logid;
        this.appname = appname;
        this.packagename = packagename;
    }

    public String getAppname() {
        return appname;
    }

    public String getLogid() {
        return logid;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
