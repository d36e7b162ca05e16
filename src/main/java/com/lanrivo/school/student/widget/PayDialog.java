/*
 * A payment dialog that shows the amount and lets the user choose between two methods before
 * paying. Row taps only switch the check icons and the payType field. The pay button passes the
 * current payType to OnPayClickListener and closes the dialog.
 */
package com.lanrivo.school.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.school.student.R;

/**
 * 支付对话框
 */

public class PayDialog extends Dialog implements View.OnClickListener{

    /**
     * 金额
     */
    private String price;
    public static final int ALIPAY = 1;
    public static final int WXPAY = 2;
    /**
     * Starts as 1, which equals ALIPAY, so that method is reported if the user pays without
     * tapping a row.
     */
    private int payType = 1;
    private OnPayClickListener listener;
    private ImageView ivAlipay,ivwxpay;

    public PayDialog(Context context, String price, OnPayClickListener listener) {
        super(context, R.style.dialog);
        this.price = price;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        initView();
    }

    private void initView() {
        // Tapping outside dismisses the dialog without calling the listener, so callers get no
        // payment callback in that case.
        setCanceledOnTouchOutside(true);
        TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        TextView tvPay = (TextView) findViewById(R.id.tv_pay);
        LinearLayout llAlipay = (LinearLayout) findViewById(R.id.ll_alipay);
        LinearLayout wxpay = (LinearLayout) findViewById(R.id.ll_wxpay);
        ivAlipay = (ImageView) findViewById(R.id.iv_zfb_selected);
        ivwxpay = (ImageView) findViewById(R.id.iv_wx_selected);
        // The price string is shown as given after the label; no formatting is applied here.
        tvPrice.setText("支付金额：" + price);
        tvPay.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        wxpay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes only on the pay button, and row taps keep it open; for example,
        // tapping the second row and then pay makes onPayClick receive 2 (WXPAY).
        if (v.getId() == R.id.tv_pay) {
            if (listener != null)
                listener.onPayClick(payType);
            dismiss();
        } else if (v.getId() == R.id.ll_alipay) {
            ivAlipay.setImageResource(R.drawable.ico_xz_checked);
            ivwxpay.setImageResource(R.drawable.ico_xz_normal);
            payType = ALIPAY;
        } else if (v.getId() == R.id.ll_wxpay) {
            ivAlipay.setImageResource(R.drawable.ico_xz_normal);
            ivwxpay.setImageResource(R.drawable.ico_xz_checked);
            payType = WXPAY;
        }
    }


    /**
     * Sets the listener despite the method's name, replacing the one passed to the constructor.
     */
    public void OnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayClickListener {
        void onPayClick(int type);
    }
}
