/*
 * Request bean that names one app by package name, with its version code, an int system flag and a
 * name set after construction; only the package name can be read back.
 */
package com.meltara.speech.voicereadsdk.bean.req;

public class AppInfoBean {

    private String appPackageName;
    private long versionCode;
    private int isSystem;
    private String appName;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public AppInfoBean(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
