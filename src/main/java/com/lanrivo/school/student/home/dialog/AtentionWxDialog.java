/*
 * Shows a QR code image loaded from the server base URL plus the response's wechat_img path. The
 * dialog has two button layouts. In confirm mode the cancel/confirm pair is shown: cancel only
 * dismisses, while confirm dismisses and then hands the HomeTodoResponse to
 * OnDialogCallBack.onConfirmNotice. Otherwise a single OK button just dismisses. Both constructors
 * set every field before calling initView, which builds the view from them.
 */
package com.lanrivo.school.student.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.http.retrofit.RetrofitHelper;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.view.OnDialogCallBack;
import com.squareup.picasso.Picasso;

/**
 *
 * 微信二维码dialog
 *
 */

public class AtentionWxDialog extends Dialog {
    private TextView tv_cancel;
    private TextView tv_confirm_msg;
    private ImageView img_wx_qr_code;

    private OnDialogCallBack callBack;
    private HomeTodoResponse homeTodoResponse;
    /**
     * Defaults to true, so the confirm-mode layout is used unless the four-argument constructor
     * passes false.
     */
    private boolean needConfrim=true;
    public AtentionWxDialog(@NonNull Context context,HomeTodoResponse homeTodoResponse, OnDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.homeTodoResponse=homeTodoResponse;

        needConfrim=true;
        // initView runs last because it reads homeTodoResponse and needConfrim, which must already
        // be assigned.
        initView();
    }

    public AtentionWxDialog(@NonNull Context context,HomeTodoResponse homeTodoResponse, OnDialogCallBack callBack,boolean needConfrim) {
        super(context);
        this.callBack = callBack;
        this.homeTodoResponse=homeTodoResponse;
        this.needConfrim=needConfrim;
        initView();
    }

    private void initView(){
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_atention_wx,null);

        tv_cancel=view.findViewById(R.id.tv_cancel);
        tv_confirm_msg=view.findViewById(R.id.tv_confirm_msg);
        img_wx_qr_code=view.findViewById(R.id.img_wx_qr_code);

        // Only one of the two layouts is visible at a time: tv_ok alone, or the ll_btn row holding
        // cancel and confirm.
        if(needConfrim){
            view.findViewById(R.id.tv_ok).setVisibility(View.GONE);
            view.findViewById(R.id.ll_btn).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.tv_ok).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_btn).setVisibility(View.GONE);
        }

        Picasso.with(getContext())
                .load(RetrofitHelper.BASE_URL+homeTodoResponse.getWechat_img())
                .error(R.mipmap.icon_stu_head_defult)
                .error(R.mipmap.icon_stu_head_defult)
                .into(img_wx_qr_code);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The dialog is dismissed before the callback runs, and a null callback is skipped, so
        // confirm then acts like cancel.
        tv_confirm_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callBack!=null)
                    callBack.onConfirmNotice(homeTodoResponse);
            }
        });

        // The single OK button, used when needConfrim is false, closes the dialog without calling
        // the callback.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
    }
}
