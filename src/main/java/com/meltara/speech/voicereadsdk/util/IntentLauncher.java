package com.meltara.speech.voicereadsdk.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.network2.EventTracker;

import java.util.Collections;
import java.util.List;

/**
 *  唤起小程序、打开链接、跳转应用商店
 **/
public class IntentLauncher {

    public static void openMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 未安装应用市场
        }
    }

    /**
     *
     * @param context       上下文
     * @param clickId       点击ID 用于上报
     * @param shoppingType  目标类型 2=小程序
     * @param shoppingUrl   复制到剪切板的内容 / 直跳url
     * @param packageNames  包名列表
     * @param tipMsg        跳转失败时的提示
     */
    public static void launchApp(Context context, String clickId, int shoppingType, String shoppingUrl, List<String> packageNames, String tipMsg) {
        try {
            Intent intent = null;
            if (shoppingType == 2) {  // 启动列表中第一个已安装的应用
                String launchPackageName = "";
                for (String packageName : packageNames) {
                    if (AppUtils.isAppInstalled(context, packageName)) {
                        launchPackageName = packageName;
                        break;
                    }
                }
                // 设置内容到剪切板
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", shoppingUrl));
                // 获取启动该应用的Intent
                intent = context.getPackageManager().getLaunchIntentForPackage(launchPackageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(shoppingUrl));
            }
            context.startActivity(intent);

        } catch (Throwable throwable) {
            // 上报购物没有跳转
            ApiClient apiClient = ApiClient.ApiClientHolder.instance;
            apiClient.service.reportAdvertOpenFailed(apiClient.buildParams(Collections.singletonMap("logId", clickId))).enqueue(new EmptyCallback<>());

            throwable.printStackTrace();
            ToastUtils.showToast(tipMsg);
            EventTracker.reportEvent("shopping_no_install");

            if (packageNames.size() > 0) {
                // 取第一个去应用市场
                String packageName = packageNames.get(0);
                openMarket(context, packageName);
            }
        }
    }
}
