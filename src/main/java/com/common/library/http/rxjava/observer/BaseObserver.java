/*
 * Turns the end of an RxJava request into two calls: onSuccess for each value and onFailed for any
 * error. An error that is already an HttpResponseException is passed on unchanged. Any other
 * throwable is wrapped in one whose message is chosen by the exception type, with the original
 * kept as the cause.
 */
package com.common.library.http.rxjava.observer;

import com.common.library.http.result.HttpResponseException;
import com.common.library.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * @Description: 请求结果的观察者
 * <p>
 * onNext hands the value to onSuccess. onError turns any failure into an HttpResponseException
 * and hands it to onFailed, which shows its message; overrides of onFailed call super to keep
 * the message.
 */

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpResponseException) {
            onFailed((HttpResponseException) e);
        } else {
            onFailed(new HttpResponseException(getErrorMessage(e), e));
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * 【功能】请求成功
     */
    protected abstract void onSuccess(T t);

    /**
     * 【功能】请求失败，默认提示失败信息
     */
    protected void onFailed(HttpResponseException e) {
        ToastUtils.show(e.getMessage());
    }

    private static String getErrorMessage(Throwable e) {
        // The checks run from most to least specific. SocketTimeoutException is also an
        // IOException, so it must come before the IOException branch, or a timeout would get the
        // general network text.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            // For example, an HTTP 500 answer reads 服务器错误(500).
            return "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return "数据解析错误";
        } else if (e instanceof IOException) {
            return "网络异常，请稍后重试";
        }
        return "请求失败";
    }
}
