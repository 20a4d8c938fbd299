package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.ad.AdManager;

public class PermissionChecker {

    public static boolean hasPermission(@NonNull String permission) {
        Context context = AdManager.InstanceHolder.INSTANCE.getAppContext();
        int granted = ContextCompat.checkSelfPermission(context, permission);
        return granted == PackageManager.PERMISSION_GRANTED;
    }
}
