package com.common.library.http.rxjava.observable;

import android.app.Activity;
import android.content.Context;

import com.common.library.dialog.BaseProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * @Description: 请求时显示加载对话框
 * <p>
 * Composed after ResultTransformer, so the dialog is shown and closed on the main thread. One
 * instance keeps one dialog, which every transformer of that instance shares. T is the type of
 * the Observable it is applied to; most callers use the raw type.
 */

public class DialogTransformer<T> {

    private final Context context;
    private BaseProgressDialog progressDialog;

    public DialogTransformer(Context context) {
        this.context = context;
    }

    /**
     * 【功能】请求开始时显示对话框，请求结束（成功、失败或取消）时关闭
     */
    public ObservableTransformer<T, T> transformer() {
        return transformer1(true);
    }

    /**
     * 【功能】请求开始时显示对话框
     *
     * @param dismissOnEnd true: 请求结束（成功、失败或取消）时关闭对话框；
     *                     false: 请求结束后对话框保持显示，由调用者在一连串请求完成后调用 dismiss() 关闭
     */
    public ObservableTransformer<T, T> transformer1(final boolean dismissOnEnd) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        show();
                    }
                });
                if (dismissOnEnd) {
                    observable = observable.doFinally(new Action() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
                return observable;
            }
        };
    }

    /**
     * 【功能】关闭对话框
     */
    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void show() {
        // A screen that is already closing gets no dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(context);
            // The request always ends (answer, error or timeout), so the dialog waits for it.
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
