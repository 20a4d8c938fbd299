/*
 * Produces a random id that persists in the "minor_uuid" preference and in files named ".xz.txt".
 * getMinorUuid chooses a set of files based on the storage permission and asks reconcileUuid for
 * the first non-empty id among them; reconcileUuid also rewrites any file in that set that
 * differs. If no file has an id, it falls back to the preference, and then to a new random UUID.
 * The chosen value is written back to the stores that lacked it. A file value wins over the
 * preference, so it replaces a different preference value.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceIdProvider
{
    public static String getMinorUuid(Context context) {
        String path = ".xz.txt";
        List<File> privateFiles = Collections.singletonList(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), path));
        String uuid;
        // With write permission, the three files under the external storage root are read. The
        // app-specific documents file is not read in this branch and is only written when none of
        // the three files held an id.
        if (PermissionChecker.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            List<File> publicFiles = Arrays.asList(
                    new File(root, path),
                    new File(root + File.separator + "Android", path),
                    new File(root + File.separator + "DCIM", path));
            uuid = reconcileUuid(publicFiles);
            String minorUuid = SpUtils.getPrefs().getString("minor_uuid", "");
            // Example: the files hold A and the preference holds B, so A is returned and the
            // preference is overwritten with A.
            if (!TextUtils.isEmpty(uuid)) {
                if (!TextUtils.equals(uuid, minorUuid)) {
                    SpUtils.getPrefs().edit().putString("minor_uuid", uuid).apply();
                }
            } else if (!TextUtils.isEmpty(minorUuid)) {
                uuid = minorUuid;
                saveUuidToFiles(publicFiles, minorUuid);
                saveUuidToFiles(privateFiles, minorUuid);
            } else {
                // When no store has an id, a fresh random UUID goes to the preference and to every
                // file in both sets.
                uuid = UUID.randomUUID().toString();
                SpUtils.getPrefs().edit().putString("minor_uuid", uuid).apply();
                saveUuidToFiles(publicFiles, uuid);
                saveUuidToFiles(privateFiles, uuid);
            }
        } else {
            uuid = reconcileUuid(privateFiles);
            String minorUuid = SpUtils.getPrefs().getString("minor_uuid", "");
            if (!TextUtils.isEmpty(uuid)) {
                if (!TextUtils.equals(uuid, minorUuid)) {
                    SpUtils.getPrefs().edit().putString("minor_uuid", uuid).apply();
                }
            } else if (!TextUtils.isEmpty(minorUuid)) {
                uuid = minorUuid;
                saveUuidToFiles(privateFiles, minorUuid);
            } else {
                uuid = UUID.randomUUID().toString();
                SpUtils.getPrefs().edit().putString("minor_uuid", uuid).apply();
                saveUuidToFiles(privateFiles, uuid);
            }
        }
        return uuid;
    }

    // Returns the first non-empty id found in the files and rewrites the files holding a different value.
    public static String reconcileUuid(List<File> files)
    {
        List<String> fileUuids = new ArrayList<>(files.size());
        String validUuid = null;

        for (File file : files)
        {
            // Every file is read before any is rewritten, so fileUuids matches files index for
            // index in the rewrite loop below.
            String uuid = FileUtils.readFileToString(file);
            fileUuids.add(uuid);

            if (TextUtils.isEmpty(validUuid) && !TextUtils.isEmpty(uuid))
                validUuid = uuid;
        }

        // The result is an empty string, never null, when no file holds an id, which is why the
        // caller tests it with TextUtils.isEmpty.
        if (TextUtils.isEmpty(validUuid)) return "";

        for (int i = 0; i < fileUuids.size(); i++)
        {
            if (!TextUtils.equals(validUuid, fileUuids.get(i)))
                FileUtils.writeStringToFile(files.get(i), validUuid, false);
        }

        return validUuid;
    }

    public static void saveUuidToFiles(List<File> files, String uuid)
    {
        // Each file is overwritten (append is false), and no write result is checked here.
        for (int i = 0; i < files.size(); i++)
            FileUtils.writeStringToFile(files.get(i), uuid, false);
    }
}
