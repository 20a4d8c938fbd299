/*
 * Three texts named start, read and success, each of which is null when absent.
 */
package com.meltara.speech.voicereadsdk.bean.resp.distribute;

public class RedPackageTipsConfig {

    private String start;
    private String read;
    private String success;

    public String getStart() {
        return start;
    }

    public String getRead() {
        return read;
    }

    public String getSuccess() {
        return success;
    }
}
