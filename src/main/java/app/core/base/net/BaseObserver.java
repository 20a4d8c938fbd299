package app.core.base.net;

import app.core.base.util.tool.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each answer to onSuccess; subclasses override the events they care for.
 */
public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.error("BaseObserver", "request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
