/*
 * Collects device identifiers plus screen and SIM information, caching the OAID and the device id
 * in static volatile fields shared across threads. getOaid and getCachedDeviceId use
 * double-checked locking on the class before starting a lookup. The OAID arrives asynchronously
 * and is merged into a comma-separated record through StorageUtils. That record lives in internal
 * storage and is combined with the external record when read permission is held. The static
 * initializer sets isMiui once, when the class loads.
 */
package com.meltara.speech.voicereadsdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.oaid.IGetter;
import com.meltara.speech.voicereadsdk.oaid.impl.OAIDFactory;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {

    /**
     * OAId缓存
     */
    public static volatile String oaid;

    /**
     * DeviceId 缓存
     */
    public static volatile String deviceId;

    /**
     * 是否是 MIUI 系统
     */
    public static boolean isMiui = false;

    static {
        // Only Xiaomi devices are probed: the hidden SystemProperties.get is called by reflection
        // and the first character of the version name is dropped. Other manufacturers get an empty
        // string. A failed lookup, or a name shorter than two characters, gives null. Both empty
        // and null make isMiui false.
        String miuiVersion;
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                String versionName = (String) clazz.getDeclaredMethod("get", String.class).invoke(clazz, "ro.miui.ui.version.name");
                miuiVersion = versionName != null && versionName.length() >= 2 ? versionName.substring(1) : null;
            } catch (Exception e) {
                miuiVersion = null;
            }
        } else {
            miuiVersion = "";
        }
        isMiui = !TextUtils.isEmpty(miuiVersion);
    }

    /**
     * 获取设备id
     *
     * @param context 上下文对象
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceIds(Context context) {
        // Each source has its own try, so a missing permission or method skips only that source.
        // Values are joined by commas, and a value already found as a substring of the text so far
        // is skipped. The result is empty if nothing is readable. It starts with a comma when the
        // first getDeviceId call yields nothing but a later source succeeds.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuilder deviceIds = new StringBuilder();
        try {
            String deviceId = telephonyManager.getDeviceId();
            if (deviceId != null) {
                deviceIds.append(deviceId);
            }
        } catch (Exception ignored) {
        }
        try {
            // getImei(int) is called by reflection, here with argument 0 and below with 1.
            String imei1 = (String) telephonyManager.getClass().getMethod("getImei", int.class).invoke(telephonyManager, 0);
            if (imei1 != null && !deviceIds.toString().contains(imei1)) {
                deviceIds.append(",");
                deviceIds.append(imei1);
            }
        } catch (Exception ignored) {
        }
        try {
            String imei2 = (String) telephonyManager.getClass().getMethod("getImei", int.class).invoke(telephonyManager, 1);
            if (imei2 != null && !deviceIds.toString().contains(imei2)) {
                deviceIds.append(",");
                deviceIds.append(imei2);
            }
        } catch (Exception ignored) {
        }
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Calls the getDeviceId(int) overload by reflection, with argument 1 here and 2 below.
            String meid = (String) telephonyManager.getClass().getMethod("getDeviceId", int.class).invoke(telephonyManager, 1);
            if (meid != null && !deviceIds.toString().contains(meid)) {
                deviceIds.append(",");
                deviceIds.append(meid);
            }
        } catch (Exception ignored) {
        }
        try {
            String imsi = (String) telephonyManager.getClass().getMethod("getDeviceId", int.class).invoke(telephonyManager, 2);
            if (imsi != null && !deviceIds.toString().contains(imsi)) {
                deviceIds.append(",");
                deviceIds.append(imsi);
            }
        } catch (Exception ignored) {
        }
        return deviceIds.toString();
    }


    /**
     * 获取 OAID
     */
    public static String getOaid(Context context, final ValueCallback<String> callback) {
        // isNeedGet marks a caller that started a lookup; that caller's callback fires from the
        // listener. Any other caller gets the cached value at once. Because oaid stays null until
        // the listener runs, a caller arriving while a lookup is pending also starts one, unless
        // doGet completes before returning.
        boolean isNeedGet = false;
        if (oaid == null) {
            synchronized (DeviceInfo.class) {
                if (oaid == null) {
                    isNeedGet = true;
                    OAIDFactory.create(context).doGet(new IGetter() {
                        @Override
                        public void onOAIDGetComplete(String result) {
                            try {
                                // 缓存本地历史 OAID 记录
                                if (!TextUtils.isEmpty(result)) {
                                    // 判断是否有读取权限
                                    if (PermissionChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        // With read permission, the two stored records are
                                        // compared; a write happens only if they differ or the
                                        // internal record lacks the new OAID.
                                        List<String> externalRecord = StorageUtils.splitByComma(StorageUtils.readExternalRecord());
                                        List<String> internalRecord = StorageUtils.splitByComma(StorageUtils.readInternalRecord(context));

                                        boolean isContentSame = internalRecord.size() == externalRecord.size();
                                        for (String s : internalRecord) {
                                            if (!externalRecord.contains(s)) {
                                                isContentSame = false;
                                                break;
                                            }
                                        }
                                        // 如果完全一样，并且已经包含，就直接跳过保存步骤
                                        if (!isContentSame || !internalRecord.contains(result)) {
                                            // Merge order is external ids, then internal ids not
                                            // yet present, then the new OAID. For example,
                                            // external [a, b], internal [b, c] and result d give
                                            // [a, b, c, d], which is joined and written.
                                            List<String> oaidList = new ArrayList<>(externalRecord);

                                            for (String id : internalRecord) {
                                                if (!oaidList.contains(id)) {
                                                    oaidList.add(id);
                                                }
                                            }

                                            if (!oaidList.contains(result)) {
                                                oaidList.add(result);
                                            }

                                            String oaids = StorageUtils.joinWithComma(oaidList);
                                            StorageUtils.writeRecord(context, oaids);
                                        }
                                    } else {
                                        // Without permission only the internal record is read, and
                                        // the OAID is appended and written back if it is missing.
                                        List<String> internalRecord = StorageUtils.splitByComma(StorageUtils.readInternalRecord(context));
                                        if (!internalRecord.contains(result)) {
                                            internalRecord.add(result);
                                            String oaids = StorageUtils.joinWithComma(internalRecord);
                                            StorageUtils.writeRecord(context, oaids);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The cache and callback are updated even if recording fails, since
                            // the try covers only storage work; an empty result is cached as is.
                            oaid = result;

                            if (callback != null) {
                                callback.onReceiveValue(oaid);
                            }
                        }

                        @Override
                        public void onOAIDGetError(Exception e) {
                            // An empty string marks failure; since only null triggers a lookup,
                            // later calls do not retry.
                            oaid = "";

                            if (callback != null) {
                                callback.onReceiveValue(oaid);
                            }
                        }
                    });
                }
            }
        }

        if (!isNeedGet && callback != null) {
            callback.onReceiveValue(oaid);
        }

        // Returns "" while the lookup is pending; callers that need the value must use the
        // callback.
        return oaid == null ? "" : oaid;
    }

    /**
     * 获取设备的唯一标识，deviceId
     *
     * @param context 上下文对象
     * @return deviceId
     */
    public static String getCachedDeviceId(Context context) {
        // Empty as well as null triggers the lookup, so an empty result from getMinorUuid is
        // retried on the next call.
        if (TextUtils.isEmpty(deviceId)) {
            synchronized (DeviceInfo.class) {
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceIdProvider.getMinorUuid(context);
                }
            }
        }
        return deviceId;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文对象
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        int height;
        Display display = windowManager.getDefaultDisplay();
        // getRealSize includes system decorations such as the navigation bar; before API 17 only
        // getSize exists, which excludes them. Returns -1 when no WindowManager is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
            height = point.y;
        } else {
            display.getSize(point);
            height = point.y;
        }
        return height;
    }

    /**
     * 是否有手机卡
     *
     * @param context 上下文
     */
    public static boolean hasSimCard(Context context) {
        boolean hasSim = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telephonyManager.getSimState();
            // Any state other than ABSENT or UNKNOWN counts as a card present, including locked
            // states such as PIN_REQUIRED; any exception gives false.
            if (simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN) {
                hasSim = true;
            }
        } catch (Throwable ignored) {
        }
        return hasSim;
    }
}
