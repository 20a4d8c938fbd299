/*
 * Plain holder for one installed app's uid, label, package name and icon. Values are written
 * either through the public fields or through the setters and read back through the getters.
 */
package com.xq.qyad.bean;

import android.graphics.drawable.Drawable;

public class CAppInfo {

    /**
     * 定义每个应用程序的 Uid
     */
    public int uid = 0;
    /**
     * 定义当前应用程序的程序名称
     */
    public String label = "";
    /**
     * 定义当前应用程序的包名
     */
    public String package_name = "";
    /**
     * 定义当前应用程序的应用程序图标
     */
    public Drawable icon = null;

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int getUid() {
        return uid;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
