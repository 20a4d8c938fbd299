/*
 * Drops the result on success; failures reach ApiCallback's empty handler unless overridden.
 */
package com.meltara.speech.voicereadsdk.http;

/**
 * 不关心结果的回调
 */
public class EmptyCallback<T> extends ApiCallback<T> {
    @Override
    public void onSuccess(T result) {
    }
}
