/*
 * Shows a scan-to-pay QR code with the class name, date range and price, and polls the order's
 * payment status every 5 seconds. A java.util.Timer started while the view is built calls
 * getPayResult. A reply with status 1, or the close button, calls dismiss. dismiss stops the timer
 * and hands the last polled result to the callback. A null mTimer marks the dialog as closed, and
 * polls that return after that are ignored.
 */
package com.lanrivo.school.student.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.http.result.HttpResponseResult;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.TimeUtil;
import com.google.zxing.WriterException;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.lanrivo.school.student.home.model.QRPayResponse;
import com.lanrivo.school.student.home.model.QrPayResponseResultResponse;
import com.zxing.encode.CodeCreator;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 二维码支付
 */
public class QrPayDialog extends Dialog {
    private ImageView img_qr_code;
    private ImageView img_close;

    private TextView tv_class_name;
    private TextView tv_time;
    private TextView tv_price;
    private TextView tv_title;

    /**
     * Its start and end times are read as numeric strings of seconds and converted to milliseconds
     * below.
     */
    private ClassDetailResponse classDetail;

    private Timer mTimer;
    private QRPayResponse response;
    /**
     * The latest polled result, null until a poll succeeds, passed to the callback on dismiss.
     */
    private HttpResponseResult<QrPayResponseResultResponse> payResult;
    private PayResultCallBack callBack;

    public QrPayDialog(@NonNull Context context, ClassDetailResponse classDetail, QRPayResponse response) {
        super(context, R.style.Theme_Transparent);
        this.classDetail = classDetail;
        this.response = response;
        initView();
    }

    public void setCallBack(PayResultCallBack callBack) {
        this.callBack = callBack;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_qr_pay, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_class_name = view.findViewById(R.id.tv_class_name);
        tv_time = view.findViewById(R.id.tv_time);
        img_qr_code = view.findViewById(R.id.img_qr_code);
        tv_price = view.findViewById(R.id.tv_price);
        img_close = view.findViewById(R.id.img_close);

        // Long.valueOf throws NumberFormatException for a non-numeric string. Multiplying by 1000
        // turns seconds into the milliseconds that TimeUtil is given.
        long stime = Long.valueOf(classDetail.getStarttime()) * 1000;
        long etime = Long.valueOf(classDetail.getEndtime()) * 1000;

        // pay_type 0 selects the first title, and any other value selects the second.
        tv_title.setText(response.getPay_type() == 0 ? "支付宝扫码支付" : "微信扫码支付");
        tv_class_name.setText(classDetail.getClassname());
        // The start shows the year and the end does not, so the range reads year-month-day
        // followed by month-day.
        tv_time.setText(TimeUtil.getTime2String(stime, "yyyy年MM月dd日") + "-" + TimeUtil.getTime2String(etime, "MM月dd日"));
        tv_price.setText("￥" + classDetail.getSalesprice());

        // If encoding fails, the image stays empty but polling and closing still work.
        try {
            Bitmap bitmap = CodeCreator.createQRCode(response.getQr());
            img_qr_code.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Polling starts as soon as the dialog is constructed, whether or not show is called. The
        // first poll runs after 5000 ms and each later one 5000 ms after the previous, on the
        // Timer's own thread.
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getPayResult();
            }
        };
        mTimer.schedule(task, 5 * 1000, 5 * 1000);
        setContentView(view);
    }

    @Override
    public void dismiss() {
        // Cancelling the timer and setting mTimer to null ends polling and tells onSuccess to
        // ignore replies still in flight.
        super.dismiss();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // The callback gets null if no poll succeeded before closing, or the last unpaid result if
        // the user closed the dialog.
        if (callBack != null) {
            callBack.onPayResult(payResult);
        }
    }

    private void getPayResult() {
        ServiceManager.getApiService().QRpayReslut(response.getOrder_id(),
                Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(ResultTransformer.<QrPayResponseResultResponse>transformer2())
                .safeSubscribe(new BaseObserver<HttpResponseResult<QrPayResponseResultResponse>>() {
                    @Override
                    protected void onSuccess(HttpResponseResult<QrPayResponseResultResponse> payResult) {
                        // A reply arriving after dismiss is dropped, so dismiss and the callback
                        // are not run a second time from it.
                        if (mTimer == null) {
                            return;
                        }
                        QrPayDialog.this.payResult = payResult;
                        // Only status 1 ends the dialog. Any other status keeps polling.
                        if (payResult.getResult().getStatus() == 1) {
                            dismiss();
                        }
                    }
                });
    }

    /**
     * 支付状态回调
     */
    public interface PayResultCallBack {
        /**
         * Receives the last polled result, which may be null or may not show a completed payment.
         */
        void onPayResult(HttpResponseResult<QrPayResponseResultResponse> payResult);
    }
}
