/*
 * Callback a caller implements to receive an unwrapped result or an error. onSubscribe and
 * onFinish are optional no-op hooks.
 */
package com.garsavel.bloodoxygen.oximeter.module.network;

import io.reactivex.disposables.Disposable;

public abstract class BloodAPICallback<T> {

    public void onSubscribe(Disposable d) {
    }

    public abstract void onNext(T t);

    public abstract void onError(Throwable e);

    public void onFinish() {
    }

}
