package com.xq.qyad.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.nnjj.ttyz.R;

import app.core.base.net.BaseObserver;
import app.core.base.net.RequestBodyFactory;
import app.core.base.util.LoadingDialog;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * Base of the app's pages: the loading dialog, JSON request bodies, and BaseCallback, which shows
 * the dialog while a request runs.
 */
public class BaseActivity extends AppCompatActivity {

    public LoadingDialog progressDialog;

    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.CustomDialog);
        }
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public RequestBody getRequestBody(Object object) {
        return RequestBodyFactory.create(new Gson().toJson(object));
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        progressDialog = null;
        super.onDestroy();
    }

    /**
     * Shows the loading dialog on subscribe and hides it on error or completion. Pass false to
     * skip the dialog.
     */
    public class BaseCallback<T> extends BaseObserver<T> {

        public boolean showLoading = true;

        public BaseCallback() {
        }

        public BaseCallback(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            if (showLoading) {
                showDialog();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (showLoading) {
                dismissDialog();
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if (showLoading) {
                dismissDialog();
            }
        }
    }
}
