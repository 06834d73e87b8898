/*
 * An RxJava Observer that request callers extend by overriding onNext or onFail. Both paths close
 * the shared progress dialog.
 */
package com.beldano.sdk.base;

import com.beldano.sdk.util.ProgressDialogUtil;
import com.beldano.sdk.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import x0.HttpException;

/**
 * Closes the progress dialog when the reply comes; a failure reaches onFail as an HttpException.
 */
public class BaseHttpListener<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        ProgressDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Any other error, such as a network failure, is wrapped with code -1 and no data, so
        // onFail always receives the same type.
        onFail(e instanceof HttpException ? (HttpException) e : new HttpException(-1, e.getMessage(), null));
    }

    @Override
    public void onComplete() {
    }

    public void onFail(HttpException e) {
        ProgressDialogUtil.getInstance().dismiss();
        ToastUtil.toast(e.getMessage());
    }
}
