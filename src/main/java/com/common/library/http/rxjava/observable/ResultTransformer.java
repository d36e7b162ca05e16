package com.common.library.http.rxjava.observable;

import com.common.library.http.result.HttpResponseException;
import com.common.library.http.result.HttpResponseResult;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 请求结果的线程切换与解析
 * <p>
 * Every transformer runs the request on Schedulers.io() and delivers on the main thread.
 */

public final class ResultTransformer {

    private ResultTransformer() {
    }

    /**
     * 【功能】解析 HttpResponseResult，成功时只传递 data
     * <p>
     * code 0 delivers data. Any other code ends in onError with an HttpResponseException whose
     * message is the server's info. A success without data (data null) also ends in onError,
     * because RxJava 2 cannot emit null.
     */
    public static <T> ObservableTransformer<HttpResponseResult<T>, T> transformer() {
        return new ObservableTransformer<HttpResponseResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResponseResult<T>> upstream) {
                return upstream
                        .flatMap(new Function<HttpResponseResult<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(HttpResponseResult<T> result) {
                                if (!result.isSuccess()) {
                                    return Observable.error(new HttpResponseException(result.getMsg()));
                                }
                                if (result.getResult() == null) {
                                    return Observable.error(new HttpResponseException("服务器返回数据为空"));
                                }
                                return Observable.just(result.getResult());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 【功能】解析原样的返回体（JsonObject），成功时整个传递
     * <p>
     * code 0 delivers the body. Any other code ends in onError with an HttpResponseException whose
     * message is the server's info.
     */
    public static <T extends JsonObject> ObservableTransformer<T, T> transformer1() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(T result) {
                                if (result.has("code") && result.get("code").getAsInt() != 0) {
                                    return Observable.error(new HttpResponseException(result.get("info").getAsString()));
                                }
                                return Observable.just(result);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 【功能】只切换线程，整个返回体原样传递（调用者自己判断 isSuccess / getCode）
     * <p>
     * Raw on purpose: callers apply it to HttpBaseResponse, HttpResponseResult&lt;X&gt; and other
     * bodies with a type argument that does not always match the body.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer transformer2() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
