/*
 * A base for the app's dialogs. The layout constructor inflates a layout, binds its views with
 * ButterKnife and makes the dialog impossible to cancel by back press or outside touch. show()
 * turns the dialog into an animated, right-aligned, full-height panel 430dp wide before displaying
 * it. Subclasses extend initView after super.initView, but it runs inside this constructor, before
 * their own fields are assigned.
 */
package com.lanrivo.school.student.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrivo.school.student.R;

public class BaseDialog extends Dialog {
    protected View view;
    private Unbinder unbinder;

    public BaseDialog(@NonNull Context context, int resultLayoutId) {
        super(context);
        initView(resultLayoutId);

    }

    /**
     * This constructor leaves view and the ButterKnife bindings unset until initView is called.
     */
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    protected void initView(int resultLayoutId) {
        view = LayoutInflater.from(getContext()).inflate(resultLayoutId, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    /**
     * 显示之前调用的方法主要用于设置弹窗的显示动画
     */
    @Override
    public void show() {
        Window window = getWindow();
//      设置弹窗的动画效果
        window.setWindowAnimations(R.style.main_menu_animstyle);
//      让弹窗在右侧显示
        window.setGravity(Gravity.RIGHT);
//      弹窗键盘自适应
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
//      设置弹窗的大小
        WindowManager.LayoutParams params = window.getAttributes();
//      获取当前的屏幕
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        // Converts 430dp to pixels with rounding. At density 2.0, 430*2+0.5 = 860.5, which is cast
        // to 860 px. At 1.5 the result is 645.5, which becomes 645.
        int width = (int) (430 * density + 0.5f);
        params.width = width;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);


        // The attributes are set before super.show, so the first layout already uses them.
        super.show();


    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
