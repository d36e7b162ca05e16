/*
 * Shows the signed-in user's profile and lets each row open a dialog that edits one part of it.
 * getProfile loads the profile with the saved token when the view is created. It stores the
 * profile in memory and on disk, fills the views through initView, and passes the avatar to a
 * HomeActivity host. Each dialog gets a listener that calls getProfile again after a successful
 * change, so the screen always shows the latest server data. The avatar dialog is the only one
 * kept in a field, because activity results are forwarded to it and it is dismissed when the view
 * is destroyed.
 */
package com.lanrivo.school.student.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.my.dialog.BindChildDialog;
import com.lanrivo.school.student.my.dialog.SetAvatarDialog;
import com.lanrivo.school.student.my.dialog.UpdateCityDialog;
import com.lanrivo.school.student.my.dialog.UpdateEmailDialog;
import com.lanrivo.school.student.my.dialog.UpdatePasswordDialog;
import com.lanrivo.school.student.my.dialog.UpdatePhoneDialog;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.my.view.InfoChangListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;

public class UserInfoFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_parent)
    TextView tv_parent;
    @BindView(R.id.tv_identity_title)
    TextView tv_identity_title;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Created on the first avatar click and reused after that. onActivityResult and onDestroyView
     * both check it for null before use.
     */
    SetAvatarDialog setAvatarDialog;

    private static final int ACTIVITY_REQUEST_AVATER = 0;
    private static final int ACTIVITY_REQUEST_PBHNOE = 1;
    private static final int ACTIVITY_REQUEST_PASSWORD = 2;
    private static final int ACTIVITY_REQUEST_ADRESS = 3;
    private static final int ACTIVITY_REQUEST_EMAIL = 4;

    /**
     * Holds the last profile loaded. It stays null until the first getProfile success, and it is
     * handed to BindChildDialog when that dialog opens.
     */
    private ProfileResponse profileResponse;

    public UserInfoFragment() {
    }

    public static UserInfoFragment newInstance() {
        UserInfoFragment fragment = new UserInfoFragment();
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
        View view = inflater.inflate(R.layout.fragment_user_info, null);
        unbinder = ButterKnife.bind(this, view);
        // The request runs after binding, so the bound views exist by the time initView fills them
        // from the response.
        getProfile();
        return view;
    }


    /**
     * A null profile changes nothing. Views whose values are empty keep their current text, except
     * email and address, which switch to placeholder text.
     */
    private void initView(ProfileResponse profile){
        if (profile != null){
            if (!StringUtils.isNullOrEmpty(profile.getAvatar())){
                // The avatar value is a path joined to RetrofitHelper.BASE_URL. The default head
                // icon shows while the image loads and also if the load fails.
                Picasso.with(getContext()).load(RetrofitHelper.BASE_URL + profile.getAvatar()).placeholder(R.mipmap.icon_stu_head_defult)
                        .error(R.mipmap.icon_stu_head_defult).into(iv_avatar);
            }
            tv_phone.setText(profile.getMobile());
            if (StringUtils.isNullOrEmpty(profile.getEmail())){
                tv_email.setText("未填写");
            }else {
                tv_email.setText(profile.getEmail());
            }
            // The address needs both parts: a province and a city are shown joined with no
            // separator, and if either is empty the placeholder is shown.
            if (StringUtils.isNullOrEmpty(profile.getProvinceName()) || StringUtils.isNullOrEmpty(profile.getCityName())){
                tv_address.setText("未填写");
            }else {
                tv_address.setText(profile.getProvinceName() + profile.getCityName());
            }

            if (!StringUtils.isNullOrEmpty(profile.getRealName())){
                tv_name.setText(profile.getRealName());
            }

            // Role comes from the stored isParent flag. A value of 0 shows the parent's name. Any
            // other value shows the child entry.
            if (Prefs.with(getContext()).readInt("isParent") == 0){
                tv_identity_title.setText("我的家长");
                    if (profile.getParent_info() != null && !StringUtils.isNullOrEmpty(profile.getParent_info().getRealName())){
                        tv_parent.setText(profile.getParent_info().getRealName());
                    }
            }else {
                tv_identity_title.setText("我的孩子");
                // The child line is set only when both mobile and name are non-empty. For example,
                // name "A" and mobile "123" give "A(123)".
                if (profile.getChild_info() != null && !StringUtils.isNullOrEmpty(profile.getChild_info().getMobile())){
                    if (!StringUtils.isNullOrEmpty(profile.getChild_info().getRealName())){
                        tv_parent.setText(profile.getChild_info().getRealName() + "(" + profile.getChild_info().getMobile() + ")");
                    }
                }
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The avatar dialog is closed before unbinding so it is not left open over a destroyed
        // view.
        if (setAvatarDialog != null && setAvatarDialog.isShowing()) {
            setAvatarDialog.dismiss();
        }
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("========", "收到回调");
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are forwarded, and only while the avatar dialog is showing. Any other
        // result, or a result that arrives after the dialog has closed, is dropped. The request
        // code is passed through unchanged.
        if (resultCode == Activity.RESULT_OK && setAvatarDialog != null && setAvatarDialog.isShowing()) {
                setAvatarDialog.onActivityResult(requestCode, resultCode, data);

        }

    }


    @OnClick({R.id.ll_avatar,R.id.ll_phone,R.id.ll_address,R.id.ll_email,R.id.ll_name,R.id.ll_change_password,R.id.ll_my_parent})
    public void click(View view){
        // Each row builds a dialog with the host activity, this fragment and a listener. The
        // listener reloads the profile only on success, so a failed change leaves the screen as it
        // is.
        switch (view.getId()){
            case R.id.ll_avatar:
                if (setAvatarDialog == null){
                    setAvatarDialog = new SetAvatarDialog(getActivity(), this, new InfoChangListener() {
                        @Override
                        public void infoChangeResult(boolean isSuccess) {
                            if (isSuccess){
                                getProfile();
                            }
                        }
                    });

                }
                // The showing check stops a repeated click from showing the same reused dialog
                // twice.
                if (!setAvatarDialog.isShowing()) {
                    setAvatarDialog.show();
                }
                break;
            case R.id.ll_phone:
                UpdatePhoneDialog updatePhoneDialog = new UpdatePhoneDialog(getActivity(),this, new InfoChangListener() {
                    @Override
                    public void infoChangeResult(boolean isSuccess) {
                        if (isSuccess){
                            getProfile();
                        }
                    }
                });
                updatePhoneDialog.show();
                break;
            case R.id.ll_address:
                UpdateCityDialog updateCityDialog = new UpdateCityDialog(getActivity(), this, new InfoChangListener() {
                    @Override
                    public void infoChangeResult(boolean isSuccess) {
                        if (isSuccess) {
                            getProfile();
                        }
                    }
                });
                updateCityDialog.show();
                break;
            case R.id.ll_email:

                UpdateEmailDialog updateEmailDialog = new UpdateEmailDialog(getActivity(),this, new InfoChangListener() {
                    @Override
                    public void infoChangeResult(boolean isSuccess) {
                        if (isSuccess){
                            getProfile();
                        }
                    }
                });
                updateEmailDialog.show();
                break;
            case R.id.ll_name:
                // The name row reuses the email dialog class, with an extra argument of 1 as the
                // only difference in the call.
                UpdateEmailDialog updateNmaeDialog = new UpdateEmailDialog(getActivity(),this, 1, new InfoChangListener() {
                    @Override
                    public void infoChangeResult(boolean isSuccess) {
                        if (isSuccess){
                            getProfile();
                        }
                    }
                });
                updateNmaeDialog.show();
                break;
            case R.id.ll_change_password:
                UpdatePasswordDialog updatePasswordDialog = new UpdatePasswordDialog(getActivity(),this, new InfoChangListener() {
                    @Override
                    public void infoChangeResult(boolean isSuccess) {
                        if (isSuccess){
                            getProfile();
                        }
                    }
                });
                updatePasswordDialog.show();
                break;
            case R.id.ll_my_parent:
                // The bind-child dialog opens only when isParent is 1; any other value makes this
                // click do nothing. profileResponse is still null here if no profile has loaded
                // yet.
                if (Prefs.with(getContext()).readInt("isParent") == 1){
                    BindChildDialog bindChildDialog = new BindChildDialog(getContext(), this, profileResponse, new InfoChangListener() {
                        @Override
                        public void infoChangeResult(boolean isSuccess) {
                            if (isSuccess){
                                getProfile();
                            }
                        }
                    });
                    bindChildDialog.show();
                }
                break;

        }
    }


    public void getProfile(){
        // The token is read from preferences and URL-encoded. bindToLifecycle comes before the
        // result transformer, and BaseObserver delivers the unwrapped profile to onSuccess.
        ServiceManager.getApiService().getProfile(Config.httpRequestBaseData,URLEncoder.encode(Prefs.with(getActivity()).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.<ProfileResponse>transformer())
                .subscribe(new BaseObserver<ProfileResponse>() {
                    @Override
                    protected void onSuccess(ProfileResponse response) {
                        // The profile is saved under the "profile" key and cached in
                        // profileResponse before the views are filled, so later dialogs see the
                        // new data.
                        PersistenceObject.saveObject(UserInfoFragment.this.getActivity(),"profile",response);
                        profileResponse = response;
                        initView(profileResponse);

                        // Updating the host's head image is guarded so that any exception from it
                        // is printed rather than thrown out of onSuccess. A host that is not a
                        // HomeActivity is skipped.
                        try {
                            if(UserInfoFragment.this.getActivity() instanceof HomeActivity){
                                HomeActivity activity = (HomeActivity) UserInfoFragment.this.getActivity();
                                activity.updateHeadImg(response.getAvatar());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
