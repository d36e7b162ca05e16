/*
 * A spinning progress dialog with no fixed progress value, showing "加载中..." and staying open when
 * the user touches outside it.
 */
package com.common.library.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * @Description: 加载中对话框（转圈，不响应点击外部区域）
 */

public class BaseProgressDialog extends ProgressDialog {

    public BaseProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCanceledOnTouchOutside(false);
        setMessage("加载中...");
    }
}
