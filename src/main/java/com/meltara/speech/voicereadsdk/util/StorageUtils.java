package com.meltara.speech.voicereadsdk.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageUtils {

    public static String readExternalRecord() {
        String externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(externalRootPath + File.separator + ".xlx", ".o_a");
        return FileUtils.readFileToString(file);
    }

    public static String readInternalRecord(Context context) {
        File file = new File(context.getFilesDir(), ".o_a");
        return FileUtils.readFileToString(file);
    }

    public static String joinWithComma(List<String> dataList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            builder.append(i == 0 ? "" : ",").append(dataList.get(i));
        }
        return builder.toString();
    }

    public static List<String> splitByComma(String record) {
        List<String> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(record)) {
            dataList.addAll(Arrays.asList(record.split(",")));
        }
        return dataList;
    }

    public static void writeRecord(Context context, String record) {
        if (PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File externalFile = new File(externalRootPath + File.separator + ".xlx", ".o_a");
            FileUtils.writeStringToFile(externalFile, record, false);
        }

        File internalFile = new File(context.getFilesDir(), ".o_a");
        FileUtils.writeStringToFile(internalFile, record, false);
    }
}
