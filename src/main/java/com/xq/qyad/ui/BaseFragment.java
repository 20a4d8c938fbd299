/*
 * Gives fragments a shared loading dialog, a JSON request-body helper, lifecycle event logging and
 * two observer bases. One LoadingDialog is created on first showLoading and reused after that.
 * LoadingObserver shows it on subscribe and hides it on error or completion when showLoading is
 * true. PlainObserver adds nothing to BaseObserver. onDestroy dismisses and drops the dialog.
 */
package com.xq.qyad.ui;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nnjj.ttyz.R;

import app.core.base.net.BaseObserver;
import app.core.base.net.RequestBodyFactory;
import app.core.base.util.EventTracker;
import app.core.base.util.LoadingDialog;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class BaseFragment extends Fragment {

    /**
     * Does nothing when no dialog exists or it is hidden, so repeated calls are harmless.
     */
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Serializes the object with a new Gson each call and wraps the JSON string through
     * RequestBodyFactory.
     */
    public RequestBody toRequestBody(Object object) {
        Gson gson = new Gson();
        String strJson = gson.toJson(object);
        return RequestBodyFactory.create(strJson);
    }

    /**
     * 记录页面创建事件
     * @param key
     */
    public void logOnCreate(String key){
        // The four log methods differ only in the label sent; the other fields are always empty
        // strings and -1.
        EventTracker.Tracker.getInstance().trackEvent(key,"","ONCREATE",-1,"");
    }
    /**
     * 记录页面销毁事件
     * @param key
     */
    public void logOnDestroy(String key){
        EventTracker.Tracker.getInstance().trackEvent(key,"","ONDESTORY",-1,"");
    }
    /**
     * 记录页面暂停事件
     * @param key
     */
    public void logOnPause(String key){
        EventTracker.Tracker.getInstance().trackEvent(key,"","ONPAUSE",-1,"");
    }
    /**
     * 记录页面恢复事件
     * @param key
     */
    public void logOnResume(String key){
        EventTracker.Tracker.getInstance().trackEvent(key,"","ONRESUME",-1,"");
    }

    /**
     * Nulling the field makes a later showLoading build a new dialog from the current
     * getContext().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * 加载窗口对象
     */
    public LoadingDialog progressDialog;

    /**
     * The fragment must be attached, since the dialog is built from getContext().
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext(), R.style.CustomDialog);
        }
        progressDialog.show();
    }

    /**
     * All instances share the fragment's single dialog, so the first observer to finish hides it
     * for any others still running.
     */
    public class LoadingObserver<T> extends BaseObserver<T> {

        public boolean showLoading = true;

        public LoadingObserver() {}

        public LoadingObserver(boolean loading) {
            showLoading = loading;
        }

        @Override
        public void onNext(T t){
            super.onNext(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            if(showLoading){
                showLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if(showLoading){
                dismissLoading();
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if(showLoading){
                dismissLoading();
            }
        }
    }

    public class PlainObserver<T> extends BaseObserver<T> {
        @Override
        public void onNext(T t) {
            super.onNext(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }
    }

}
