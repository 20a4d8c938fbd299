/*
 * Confirm handler bound to one Activity, which is both the target of the permission request and
 * the receiver of its result.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * 麦克风授权弹窗的确认：关闭弹窗并申请录音权限（结果回到页面的 onRequestPermissionsResult，requestCode 1）
 */
public class MicPermissionConfirmListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public MicPermissionConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Asks only for RECORD_AUDIO, as a single-entry array, so the result arrays in the
        // activity's callback hold one entry.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }
}
