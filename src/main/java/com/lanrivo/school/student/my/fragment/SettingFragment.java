/*
 * Drives a settings screen: it shows the cache size, and it handles clicks for clearing the cache,
 * a customer-service dialog, feedback, about-us, and logout. A shared two-second click guard runs
 * before any action. Logout calls the server with the stored token. Only when the server reports
 * success does it sign out of IM, blank the saved credentials, close the tracked activities and
 * open the login screen.
 */
package com.lanrivo.school.student.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.ActivityList;
import com.common.library.util.DataCleanManager;
import com.common.library.util.IntentUtils;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.login.activity.LoginActivity;
import com.lanrivo.school.student.my.dialog.FeedbackDialog;
import com.lanrivo.school.student.widget.NormalDialog;

import java.net.URLEncoder;

public class SettingFragment  extends BaseFragment {

    @BindView(R.id.tv_cache)
    TextView mTvCache;

    /**
     * Holds the time of the last accepted click in milliseconds. Starting at 0 lets the first
     * click through, because any current time is more than 2000 ms past 0.
     */
    private long lastClickTime = 0;

    public SettingFragment() {
    }

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting,null);
        // Binding must come before the next line, because mTvCache stays null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this, view);
        // The cache size is measured only when the view is created. After a clear, the label is
        // set by hand instead of being measured again.
        mTvCache.setText(DataCleanManager.getTotalCacheSize(getContext()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mTvCache, so no code may touch the label after the view is destroyed.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_clean_cache,R.id.tv_service,R.id.tv_feedback,R.id.tv_about_us,R.id.tv_logout})
    public void onClick(View view){

        // ignore clicks within two seconds of the last accepted one
        if ((System.currentTimeMillis() - lastClickTime) >= 2000){
            // Only accepted clicks move the timestamp, so the window counts from the last accepted
            // click. With clicks at 10,000, 11,500 and 12,100 ms, the second is dropped (1,500 <
            // 2,000). The third runs because 2,100 ms have passed since 10,000.
            lastClickTime = System.currentTimeMillis();
        }else {
            return;
        }

        switch (view.getId()){
            case R.id.tv_service:
                // The dialog is final so its own callback can dismiss it. The confirm button only
                // closes it, and cancel does nothing.
                final NormalDialog dailog = new NormalDialog();
                dailog.cereate(getContext(), "客服电话",
                        "客服电话: 012-34567890", true, false, new NormalDialog.onCallBack() {
                            @Override
                            public void onSureBtn() {
                                dailog.dismissView();
                            }

                            @Override
                            public void onCancelBtn() {

                            }
                        });
                dailog.showView();
                break;
            case R.id.tv_clean_cache:
                // The in-progress text, the clear and the fixed "0M" label run one after another
                // in this click handler.
                mTvCache.setText("正在清除");
                DataCleanManager.clearAllCache(getContext());
                mTvCache.setText("0M");
                ToastUtils.show("清除完成");
                break;
            case R.id.tv_feedback:
                FeedbackDialog feedbackDialog = new FeedbackDialog(getActivity());
                feedbackDialog.show();
                break;
            case R.id.tv_about_us:
                // The about-us jump is handed to the listener returned by the static
                // MyInfoFragment.getLisener().
                MyInfoFragment.getLisener().jumpAboutUs();
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    public void logout(){
        // The saved token is URL-encoded before it goes into the logout request. The response
        // passes through bindToLifecycle and then transformer2 before BaseObserver handles it.
        ServiceManager.getApiService().logout(Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getActivity()).read("token")))
                .compose(this.<HttpBaseResponse>bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        // The local state is reset only on a successful response. IM sign-out runs
                        // first. Then token, user_id and sig are overwritten with empty strings
                        // rather than removed, the tracked activities are closed, and the login
                        // screen is started.
                        if (response.isSuccess()){
                            App.getInstance().imLogout();
                            Prefs.with(SettingFragment.this.getContext()).write("token","");
                            Prefs.with(SettingFragment.this.getContext()).write("user_id","");
                            Prefs.with(SettingFragment.this.getContext()).write("sig","");
                            ActivityList.getInstance().exit();
                            IntentUtils.startActivity(SettingFragment.this.getContext(),LoginActivity.class);
                        }else {
                            // On failure only the server message is shown, and the saved
                            // credentials stay as they were.
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });

    }
}
