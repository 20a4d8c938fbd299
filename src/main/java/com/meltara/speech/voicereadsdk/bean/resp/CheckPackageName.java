/*
 * Response bean holding a single list of package names, which is null if absent.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

public class CheckPackageName {

    private List<String> packageList;

    public List<String> getPackageList() {
        return packageList;
    }
}
