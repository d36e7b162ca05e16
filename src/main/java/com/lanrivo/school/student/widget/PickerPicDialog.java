/*
 * Shows a bottom-sheet dialog with photo, picture and cancel buttons. One click listener routes
 * the first two buttons to OnPickerPicListener and closes the dialog for all three. The listener
 * given to showDialog is kept in a field and read on each click.
 */
package com.lanrivo.school.student.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lanrivo.school.student.R;

/**
 * 选择照片对话框
 */

public class PickerPicDialog {

    private AlertDialog dialog;
    private OnPickerPicListener listener;

    public void showDialog(Activity activity, OnPickerPicListener listener) {
        this.listener = listener;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_picker_pic, null);
        // Shown before the window is customised, because the AlertDialog installs its own content
        // on first show; the sheet then spans the full width and sits at the bottom.
        dialog = new AlertDialog.Builder(activity, R.style.ConfirmDialogStyle).create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams mParams = window.getAttributes();
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(mParams);
        }
         Button btnPhoto = (Button)view.findViewById(R.id.btn_photo);
        Button btnPic = (Button)view.findViewById(R.id.btn_pic);
        Button btnCancle = (Button)view.findViewById(R.id.btn_cancle);

        btnPhoto.setOnClickListener(mBtnClickListen);
        btnPic.setOnClickListener(mBtnClickListen);
        btnCancle.setOnClickListener(mBtnClickListen);
    }


    private  View.OnClickListener mBtnClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // btn_photo and btn_pic call the listener without a null check, so showDialog must
            // receive a non-null listener; btn_cancle matches no case and only dismisses.
            switch (view.getId()){
                case R.id.btn_photo:
                    listener.onPickerPhoto();
                    break;
                case R.id.btn_pic:
                    listener.onPickerPic();
                    break;
            }

            // Dismissal follows the callback for every button.
            dialog.dismiss();
        }
    };


    /**
     * 点击屏幕选择上传图片的方式
     */
    public interface OnPickerPicListener {
        void onPickerPhoto();

        void onPickerPic();
    }
}
