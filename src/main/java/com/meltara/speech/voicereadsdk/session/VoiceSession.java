/*
 * Runs one read-aloud attempt. stop() ends the recording and passes the file to upload(), which
 * chains four server calls: read start, multipart voice upload, voice-match check and read-success
 * check. Each call starts only after the previous one succeeds. Every call is wrapped in a Step
 * that registers itself as the session's listener. A reply is acted on only while that Step is
 * still the listener and a ResultListener is set, so clearing listener drops late replies.
 */
package com.meltara.speech.voicereadsdk.session;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.MatchContentResultBean;
import com.meltara.speech.voicereadsdk.bean.resp.ReadCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadReadStartResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadVoice;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.util.PcmRecorder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 一次朗读：按住时录音，松开后上传录音，服务端校验语音和朗读结果，经 ResultListener 回调
 */
public class VoiceSession {

    /**
     * 录音器不可用或写文件失败
     */
    public static final int RECORD_ERROR_CODE = 9001;

    public Activity activity;
    public AdvertDistributeDetails advertDetails;
    public PcmRecorder recorder;
    public ResultListener resultListener;
    /**
     * 正在等待的请求回调，页面销毁时置空，之后到达的结果不再处理
     */
    public ApiCallback<?> listener;
    /**
     * 本次录音已停止（或已出错），不再上传
     */
    public boolean cancelled;

    public void setAdvertDetails(AdvertDistributeDetails advertDetails) {
        this.advertDetails = advertDetails;
    }

    /**
     * 结束录音，上传并校验
     */
    public void stop() {
        // cancelled is set before the recorder check, so a repeated stop(), or a stop() after a
        // recorder error, returns at once and never uploads twice.
        if (cancelled) {
            return;
        }
        cancelled = true;
        // Only a recorder in STATUS_START is stopped and uploaded; otherwise the session stays
        // cancelled and no callback fires.
        if (recorder == null || recorder.status != PcmRecorder.Status.STATUS_START) {
            return;
        }
        recorder.stop();
        upload(recorder.getFile());
    }

    /**
     * 依次：开始朗读、上传录音、校验语音、校验朗读结果
     */
    public void upload(final File file) {
        final ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        // setAdvertDetails must have been called first, because the log id read here goes into
        // every request in the chain.
        final String logId = advertDetails.getLogId();
        apiClient.uploadReadStart(logId, 0).enqueue(new Step<UploadReadStartResult>() {
            @Override
            public void next(UploadReadStartResult data) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The upload form carries the same common parameters as the check requests, built
                // from the log id, followed by the recording as an octet-stream file part.
                for (Map.Entry<String, Object> param : logIdParams(apiClient, logId).entrySet()) {
                    builder.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
                RequestBody body = builder
                        .addFormDataPart("file", file.getName(),
                                RequestBody.create(file, MediaType.parse("application/octet-stream")))
                        .build();
                apiClient.service.uploadVoice(body).enqueue(new Step<UploadVoice>() {
                    @Override
                    public void next(UploadVoice data) {
                        apiClient.service.checkVoiceMatch(logIdParams(apiClient, logId)).enqueue(new Step<MatchContentResultBean>() {
                            @Override
                            public void next(MatchContentResultBean data) {
                                apiClient.service.checkReadSuccess(logIdParams(apiClient, logId)).enqueue(new Step<ReadCheckResult>() {
                                    @Override
                                    public void next(ReadCheckResult data) {
                                        // Reached only after all four calls succeed. The two check
                                        // steps keep Step's default fail, so their failures arrive
                                        // as onRecognizeError.
                                        resultListener.onReadSuccess();
                                    }
                                }.watch());
                            }
                        }.watch());
                    }

                    @Override
                    public void fail(ApiError error) {
                        resultListener.onSessionError(error.code);
                    }
                }.watch());
            }

            @Override
            public void fail(ApiError error) {
                resultListener.onSessionError(error.code);
            }
        }.watch());
    }

    private static Map<String, Object> logIdParams(ApiClient apiClient, String logId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        return apiClient.buildParams(params);
    }

    /**
     * 会话中的一次请求：只在仍是当前请求且有结果监听时回调
     */
    public abstract class Step<T> extends ApiCallback<T> {

        /**
         * Each step calls watch() when it is enqueued. Because the next step replaces listener,
         * only the most recently enqueued step's reply is handled.
         */
        public Step<T> watch() {
            listener = this;
            return this;
        }

        public abstract void next(T data);

        /**
         * By default a failure counts as a failed recognition; the read-start and upload steps
         * override this to report a session error instead.
         */
        public void fail(ApiError error) {
            resultListener.onRecognizeError(error.code);
        }

        @Override
        public void onSuccess(T data) {
            if (listener == this && resultListener != null) {
                next(data);
            }
        }

        @Override
        public void onFailure(ApiError error) {
            if (listener == this && resultListener != null) {
                fail(error);
            }
        }
    }
}
