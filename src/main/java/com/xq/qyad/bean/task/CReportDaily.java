/*
 * Holds a single type string that starts as "app" until the setter replaces it.
 */
package com.xq.qyad.bean.task;

public class CReportDaily {
    private String type = "app";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
