package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.req.AppInfoBean;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class UploadInstalledAppsTask extends SafeRunnable {

    public final UploadOwner owner;
    public final String token;
    public final Context context;

    public UploadInstalledAppsTask(UploadOwner owner, String token, Context context) {
        this.owner = owner;
        this.token = token;
        this.context = context;
    }

    @Override
    public void execute() throws IOException {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        Response<HttpResponse<CheckPackageName>> response = apiClient.service.getCheckPackageName("Bearer " + token, apiClient.buildParams(null)).execute();
        if (response.isSuccessful() && response.body().getCode() == 200) {
            CheckPackageName checkData = response.body().getData();
            List<AppInfoBean> appInfos = new ArrayList<>();

            for (String packageName : checkData.getPackageList()) {
                if (AppUtils.isAppEnabled(context, packageName)) {
                    AppInfoBean appInfoBean = new AppInfoBean(packageName);
                    try {
                        String appPackageName = appInfoBean.getAppPackageName();
                        PackageManager packageManager = context.getPackageManager();
                        int isSystem = 0;
                        PackageInfo packageInfo = packageManager.getPackageInfo(appPackageName, 0);
                        appInfoBean.setVersionCode(PackageInfoCompat.getLongVersionCode(packageInfo));
                        // 系统应用标记
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            isSystem = 1;
                        }
                        appInfoBean.setIsSystem(isSystem);
                        appInfoBean.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    } catch (Exception ignore) {
                    }
                    appInfos.add(appInfoBean);
                }
            }
            if (!appInfos.isEmpty()) {
                ApiClient uploadClient = ApiClient.ApiClientHolder.instance;
                Map<String, Object> params = Collections.singletonMap("appInfos", appInfos);
                uploadClient.service.reportCheckResult("Bearer " + token, uploadClient.buildParams(params)).enqueue(new EmptyCallback<>());
            }
        }
    }
}
