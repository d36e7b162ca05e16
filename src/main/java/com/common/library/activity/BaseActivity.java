/*
 * Wraps each subclass layout in a vertical container topped by a shared title bar. It binds the
 * bar's views and routes their clicks to overridable hooks, and runs code behind runtime
 * permission checks. setContentView(int) must run before any title-bar setter, because the view
 * fields are assigned only there; it ends by calling ButterKnife and then the subclass's initView.
 * Permission requests store allow and deny callbacks by request code in two maps that
 * onRequestPermissionsResult later reads. Each instance adds itself to the shared ActivityList on
 * create and removes itself on destroy, and reports resume and pause to MobclickAgent.
 */
package com.common.library.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.library.R;
import com.common.library.util.ActivityList;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>【功能】
 * 1、为界面添加统一的标题栏
 * 2、请求运行时权限
 */
public abstract class BaseActivity extends RxAppCompatActivity implements
        View.OnClickListener {

    /**
     * Holds the title bar followed by the inflated page, and is rebuilt on each
     * setContentView(int) call.
     */
    private LinearLayout mRootView;//根部局

    /**
     * These public title-bar views stay null until setContentView(int) has run, and the setters
     * below use them directly.
     */
    public TextView mTvLeft;//标题左侧按钮
    public TextView mTvTitle;//标题
    public TextView mTvRight;//标题右侧按钮
    public TextView mTvLeft1;//标题左侧按钮
    public TextView mTvRight1;//标题右侧按钮
    public View titleDivideLine;//标题分割线
    public ImageButton imageButtonRight;//头像
    public SearchView mSearchView;//查询

    private View mViewTitleBar;//标题
    /**
     * Allow callbacks keyed by request code, stored by requestPermission and looked up when the
     * system result arrives; a later request with the same code replaces the entry.
     */
    private Map<Integer, Runnable> allowablePermissionRunnableMap = new HashMap<>();
    /**
     * Deny callbacks keyed by request code; a request made without one removes any earlier entry,
     * so an older deny callback cannot fire for that code.
     */
    private Map<Integer, Runnable> disAllowablePermissionRunnableMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //初始化状态条的状态
        int uiFlags = getWindow().getDecorView().getSystemUiVisibility();
        // Two raw system UI flag bits are OR-ed into the current flags, together with hiding the
        // navigation bar, and all are applied before super.onCreate.
        uiFlags |= 0x00000800;
        uiFlags |= 0x00001000;
        uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        // After the base creation, the activity is added to the shared ActivityList; onDestroy
        // removes it again, so the list follows the instance from creation to destruction.
        super.onCreate(savedInstanceState);
        //将自己加入到Activity管理器中
        ActivityList.getInstance().getActivityList().add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //用户行为分析
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //用户行为分析
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //将自己移出到Activity管理器中
        ActivityList.getInstance().getActivityList().remove(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the layout-id variant is overridden. The page is inflated with a null parent, so
        // its root layout params are replaced below with MATCH_PARENT on both axes.
        LayoutInflater inflater = LayoutInflater.from(this);
        //设置内部容器
        View child = inflater.inflate(layoutResID, null);
        mRootView = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //设置根部局
        mRootView.setLayoutParams(layoutParams);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        //设置内部局部
        child.setLayoutParams(layoutParams);
        //设置标题栏
        mViewTitleBar = inflater.inflate(R.layout.view_title_bar, null);
        // The title bar is added first, so in the vertical LinearLayout it sits above the page.
        mRootView.addView(mViewTitleBar);
        //设置中心局部
        mRootView.addView(child);
        //显示在界面上
        setContentView(mRootView);
        //绑定视图
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        // These lookups must follow the setContentView(View) call above, because before it the
        // title-bar ids are not attached to the window.
        mTvLeft1 = (TextView) findViewById(R.id.tv_left1);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight1 = (TextView) findViewById(R.id.tv_right1);
        //标题旁边的头像
        imageButtonRight = (ImageButton) findViewById(R.id.img_bt_stu_ss);
        //设置SearchView
        mSearchView = (SearchView) findViewById(R.id.mSearchView);
        //设置标题分割线
        titleDivideLine = findViewById(R.id.title_divide_line);
        //设置监听事件
        mTvLeft.setOnClickListener(this);
        // Every title TextView reports to this activity's onClick; the avatar button and the
        // search view get no listener here.
        mTvLeft1.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvRight1.setOnClickListener(this);
        //绑定视图
        ButterKnife.bind(this);
        //设置初始值
        initView();
    }

    //初始化视图
    protected abstract void initView();

    /**
     * 【功能】设置View的点击事件
     *
     * @param v 视图
     */
    @Override
    public void onClick(View v) {
        // Matches by identity against the bound title views. Both left views share onLeftClick,
        // and a click from any other view runs nothing.
        if (mTvLeft == v || mTvLeft1 == v) {
            onLeftClick();
        } else if (mTvTitle == v) {
            onMiddleClick();
        } else if (mTvRight == v) {
            onRightClick();
        } else if (mTvRight1 == v) {
            onRightClick1();
        }
    }

    /**
     * Overloads rather than overrides Activity.setTitle: a String argument lands here and sets the
     * custom title view, while CharSequence or resource-id calls go to the platform method.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 【功能】设置标题是否可见
     *
     * @param isVisibility 标题栏的可见性
     */
    protected void setTitleVisiable(int isVisibility) {
        // Takes a View visibility constant; View.GONE hides the whole bar, including its buttons
        // and the search view.
        mViewTitleBar.setVisibility(isVisibility);
    }

    /**
     * 【功能】设置标题栏的颜色
     *
     * @param colorId 标题栏颜色ID
     */
    protected void setTitleBarColor(int colorId) {
        // Turns on fitsSystemWindows so the bar takes padding for system bars. colorId is a color
        // resource id resolved through ContextCompat, not a raw ARGB value.
        mViewTitleBar.setFitsSystemWindows(true);
        mViewTitleBar.setBackgroundColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * 【功能】设置标题右侧图片
     *
     * @param icon 图片资源
     */
    protected void setRightIcon(int icon) {
        mTvRight.setVisibility(TextView.VISIBLE);
        // Shows the right button and sets the icon as its right drawable; the 0 arguments clear
        // the other three drawable slots.
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
    }

    /**
     * 【功能】设置第二个标题右侧图片
     *
     * @param icon 图片资源
     */
    protected void setRightIcon1(int icon) {
        mTvRight1.setVisibility(TextView.VISIBLE);
        mTvRight1.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
    }

    /**
     * 【功能】设置标题右侧文字
     *
     * @param icon 文字
     */
    protected void setRightTitle(CharSequence icon) {
        mTvRight.setVisibility(TextView.VISIBLE);
        mTvRight.setText(icon);
    }

    /**
     * 【功能】设置标题左侧图片
     *
     * @param icon 图片资源
     */
    protected void setLeftIcon(int icon) {
        mTvLeft.setVisibility(TextView.VISIBLE);
        // As in the right-side setters, the drawable goes into the right slot of the left view.
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
    }

    /**
     * 【功能】设置标题左侧文字
     */
    protected void setLeftTitle(CharSequence icon) {
        // The text appears on mTvLeft1 while mTvLeft turns INVISIBLE, which keeps its space in the
        // bar; both views still lead to onLeftClick.
        mTvLeft.setVisibility(TextView.INVISIBLE);
        mTvLeft1.setVisibility(TextView.VISIBLE);
        mTvLeft1.setText(icon);
    }

    /**
     * 【功能】设置查询框
     */
    protected void enableSearchView(SearchView.OnQueryTextListener onQueryTextListener) {
        // Makes the search view visible and hands query text events to the caller's listener.
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.setOnQueryTextListener(onQueryTextListener);
    }

    /**
     * 【功能】设置查询框
     */
    protected void enableSearchView(SearchView.OnQueryTextListener onQueryTextListener, SearchView.OnCloseListener onCloseListener) {
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.setOnQueryTextListener(onQueryTextListener);
        // The close listener is the only difference from the one-argument overload.
        mSearchView.setOnCloseListener(onCloseListener);
    }

    /**
     * 【功能】设置顶部线的显示
     */
    protected void setTitleLineVisibility(int visiblility) {
        titleDivideLine.setVisibility(visiblility);
    }

    /**
     * 【功能】标题左侧按钮的点击事件
     */
    protected void onLeftClick() {
        // By default the left button closes the activity; subclasses override this to change what
        // it does.
        finish();
    }

    /**
     * 【功能】标题中间标题的点击事件
     */
    protected void onMiddleClick() {

    }

    /**
     * 【功能】标题右侧按钮的点击事件
     */
    protected void onRightClick() {

    }

    /**
     * 【功能】第二个标题右侧按钮的点击事件
     */
    protected void onRightClick1() {

    }

    /**
     * 【功能】请求权限
     *
     * @param permissionRequestCode       请求码
     * @param permission                  权限
     * @param allowableRunnable           允许的权限(允许之后指向此运行区域)
     * @param disAllowablePermissionRunnable 禁止的权限(禁止之后指向此运行区域)
     */
    public void requestPermission(int permissionRequestCode, String permission, @Nullable Runnable allowableRunnable, @Nullable Runnable disAllowablePermissionRunnable) {
        // The allow callback is required despite its @Nullable mark; a null value throws before
        // either map is changed.
        if (allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }
        allowablePermissionRunnableMap.put(permissionRequestCode, allowableRunnable);
        if (disAllowablePermissionRunnable != null) {
            disAllowablePermissionRunnableMap.put(permissionRequestCode, disAllowablePermissionRunnable);
        } else {
            disAllowablePermissionRunnableMap.remove(permissionRequestCode);
        }
            // Before Android 6.0 permissions are granted at install, so the allow callback runs at
            // once. On later versions it runs at once only if the permission is already granted;
            // otherwise the outcome arrives through onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, permissionRequestCode);
            } else {
                allowableRunnable.run();
            }
        } else {
            allowableRunnable.run();
        }
    }

    /**
     * 【功能】请求权限
     *
     * @param permissionRequestCode       请求码
     * @param permission                  权限
     * @param allowableRunnable           允许的权限(允许之后指向此运行区域)
     * @param disAllowablePermissionRunnable 禁止的权限(禁止之后指向此运行区域)
     */
    public void requestPermission(int permissionRequestCode, String[] permission, @Nullable Runnable allowableRunnable, @Nullable Runnable disAllowablePermissionRunnable) {
        if (allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }
        allowablePermissionRunnableMap.put(permissionRequestCode, allowableRunnable);
        if (disAllowablePermissionRunnable != null) {
            disAllowablePermissionRunnableMap.put(permissionRequestCode, disAllowablePermissionRunnable);
        } else {
            disAllowablePermissionRunnableMap.remove(permissionRequestCode);
        }
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // Only permissions not yet granted are requested. For example, asking for CAMERA and
            // RECORD_AUDIO with CAMERA already granted requests only RECORD_AUDIO, and if nothing
            // remains the allow callback runs right away.
            for (int i = 0; i < permission.length; i++) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(getApplicationContext(), permission[i]);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permission[i]);
                }
            }
            if (permissions.size() > 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), permissionRequestCode);
            } else {
                allowableRunnable.run();
            }
        } else {
            allowableRunnable.run();
        }
    }

    /**
     * 【功能】结果返回
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 允许的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays come back when the request is cancelled, and in that case neither callback
        // runs.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        // Every grant result must be granted for the allow callback. For example, results of
        // [GRANTED, DENIED] run the deny callback.
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            // A code never registered through requestPermission finds no entry and runs nothing.
            // Entries stay in the maps after they run, so a repeated result for the same code runs
            // the callback again.
            Runnable allowablePermissionRunnable = allowablePermissionRunnableMap.get(requestCode);
            if (allowablePermissionRunnable != null) {
                allowablePermissionRunnable.run();
            }
        } else {
            Runnable disAllowablePermissionRunnable = disAllowablePermissionRunnableMap.get(requestCode);
            if (disAllowablePermissionRunnable != null) {
                disAllowablePermissionRunnable.run();
            }
        }
    }

    /**
     * 【功能】设置状态栏的颜色
     */
    public void setWindowStatusBarColor(int color) {
        try {
            // Status bar coloring needs API 21, so older versions do nothing. color is a resource
            // id resolved through Resources.getColor, and any exception, such as one from an
            // unknown id, is printed and then swallowed.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(
                        this.getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 【功能】设置dialog状态栏的颜色
     */
    public static void setWindowStatusBarColor(Dialog dialog, int color) {
        // Static, so any caller can color a Dialog's window. It uses the same API 21 check and
        // resource-id lookup, with the dialog's own context supplying the resources.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = dialog.getWindow();
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(
                        dialog.getContext().getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
