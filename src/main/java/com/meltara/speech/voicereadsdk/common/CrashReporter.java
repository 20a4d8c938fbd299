/*
 * Uploads an error report for uncaught exceptions whose localized message mentions the SDK
 * package, then hands every exception to the handler that was default when this object was built.
 */
package com.meltara.speech.voicereadsdk.common;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.util.CommonUtils;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        String localizedMessage = e.getLocalizedMessage();
        // Exceptions with a null message are never uploaded.
        if (localizedMessage != null && localizedMessage.contains("com.meltara.speech.voicereadsdk")) {
            ErrorLogger.uploadError(2, CommonUtils.getStackTraceString(e), "");
        }
        // 哪儿来的放回哪儿去
        defaultHandler.uncaughtException(t, e);
    }
}
