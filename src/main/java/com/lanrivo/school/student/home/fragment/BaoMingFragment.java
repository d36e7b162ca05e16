/*
 * Collects the details needed to join a class and submits them, either as a free join through the
 * API or by handing off to a payment page. The ClassDetailResponse travels through the arguments
 * bundle, and its is_open, is_collect_certificate and is_free flags decide whether an invite code
 * or face check is required and which submit path runs. Face verification is a chain of steps:
 * MyPicHeadActivity returns a photo path, checkPic runs a face check, upload sends the file, and
 * update links the returned file id to the class. picResponse is set only when the last step
 * succeeds, and onClick checks it before submitting.
 */
package com.lanrivo.school.student.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.activity.BaseActivity;
import com.common.library.fragment.BaseFragment;
import com.common.library.http.download.info.FaceCheckResult;
import com.common.library.http.okhttp.https.HttpRequestUtils;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.activity.MyPicHeadActivity;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.lanrivo.school.student.my.model.AvatarResponse;
import com.lanrivo.school.student.my.model.ProfileResponse;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaoMingFragment extends BaseFragment {

    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.et_name)
    ClearEditText mEtName;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;

    @BindView(R.id.ll_invite_code)
    LinearLayout ll_invite_code;
    @BindView(R.id.ll_auth)
    LinearLayout ll_auth;
    /**
     * Shows the captured photo once the face check passes.
     */
    @BindView(R.id.img_take_face_pic)
    ImageView imgViewFace;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Class being joined; initView and onClick both read its flags and id, so they rely on
     * onCreate having read it first.
     */
    private ClassDetailResponse classDetail;
    private Unbinder unbinder;

    /**
     * Decoded from the returned photo path before the face check and shown only after the check
     * passes.
     */
    private Bitmap photoBitmap;
    /**
     * Shown while the face check runs and dismissed in both the success and the error callback.
     */
    private ProgressDialog progressDialog;
    /**
     * Non-null means the class-face call in update succeeded, and onClick treats that as face
     * verification done; it stays as it was if any step of the chain fails.
     */
    private HttpBaseResponse picResponse;

    /**
     * Stores the class under the key onCreate reads back.
     */
    public static BaoMingFragment newInstance(ClassDetailResponse classDetail) {
        BaoMingFragment fragment = new BaoMingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classDetail", classDetail);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            classDetail = (ClassDetailResponse) bundle.getSerializable("classDetail");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_baoming, null);
        unbinder = ButterKnife.bind(this, view);
        // initView touches the bound views, so it must come after the bind call.
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Sets up the form from the class flags and the cached profile.
     */
    private void initView() {
        mEtName.setShowClearIcon(false);
        mEtPhone.setShowClearIcon(false);

        // An is_open of 1 fills in the class's own invite code and hides the row, so the user
        // never types it. Any other value shows the row, but onClick demands a code only when
        // is_open is exactly 0.
        if (classDetail.getIs_open() == 1) {
            mEtCode.setText(classDetail.getInviteCode());

            ll_invite_code.setVisibility(View.GONE);
        } else {
            ll_invite_code.setVisibility(View.VISIBLE);
        }


        // The face-capture row is shown only when the class collects a certificate, matching the
        // check onClick makes before submitting.
        if (classDetail.getIs_collect_certificate() == 1) {
            ll_auth.setVisibility(View.VISIBLE);
        } else {
            ll_auth.setVisibility(View.GONE);
        }

        // If no profile is cached under "profile", nothing below runs and the name and phone
        // fields keep their layout state.
        ProfileResponse profileResponse = PersistenceObject.readObject(getContext(), "profile", ProfileResponse.class);
        if (profileResponse != null) {
            // isParent defaults to 0, so a missing flag is treated as the student's own account:
            // their own name and mobile are filled in and locked.
            if (Prefs.with(getContext()).readInt("isParent", 0) == 0) {
                mEtName.setText(profileResponse.getRealName());
                mEtName.setEnabled(false);
                mEtPhone.setText(profileResponse.getMobile());
                mEtPhone.setEnabled(false);
            } else {


                // For a parent with no child info, the submit button and both fields are disabled
                // and the method returns; the invite-code and auth rows were already set above.
                if (profileResponse.getChild_info() == null) {
                    ToastUtils.show("未找到学员信息！");
                    tv_ok.setEnabled(false);
                    mEtName.setEnabled(false);
                    mEtPhone.setEnabled(false);
                    return;
                }

                mEtName.setText(profileResponse.getChild_info().getRealName());
                mEtName.setEnabled(false);
                mEtPhone.setText(profileResponse.getChild_info().getMobile());
                mEtPhone.setEnabled(false);

                // A child with no name keeps the submit button disabled, while a child with no
                // mobile has the phone field re-enabled so it can be typed.
                if (StringUtils.isNullOrEmpty(profileResponse.getChild_info().getRealName())) {
                    ToastUtils.show("未找到学员信息！");
                    tv_ok.setEnabled(false);
                }

                if (StringUtils.isNullOrEmpty(profileResponse.getChild_info().getMobile())) {
                    mEtPhone.setEnabled(true);
                }
            }

        }
    }

    @OnClick({R.id.img_back, R.id.ll_auth, R.id.tv_ok})
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
        } else if (view.getId() == R.id.tv_ok) {
            String code = mEtCode.getText().toString();

            // Only is_open 0 demands a typed code; for is_open 1 the code filled in by initView is
            // sent.
            if (classDetail.getIs_open() == 0) {
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtils.show("请输入班级邀请码");
                    return;
                }
            }

            // When a face is required, submitting is blocked until the whole upload chain has set
            // picResponse.
            if (classDetail.getIs_collect_certificate() == 1) {
                if (picResponse == null) {
                    ToastUtils.show("请验证人脸信息");
                    return;
                }
            }

            String name = mEtName.getText().toString();
            String phone = mEtPhone.getText().toString();
            // Free classes are joined directly with the code. Others pass the class, phone and
            // name to the host's payment page, and the code is not passed on that path.
            if (classDetail.getIs_free() == 1) {
                getFreeClass(name, phone, code);
            } else {
                HomeActivity.getMainFragmentSwitchCallBack().jumpPayFragment(classDetail, phone, name);
            }
        } else if (view.getId() == R.id.ll_auth) {
            ((BaseActivity) getActivity()).requestPermission(2, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                @Override
                public void run() {
                    // Runs once the camera and storage permissions are granted; the photo
                    // activity's result comes back to onActivityResult.
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyPicHeadActivity.class);
                    startActivityForResult(intent, 10);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // Runs when the permission request is denied.
                    ToastUtils.show("打开相机失败");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture does nothing; on success the "path" extra is decoded for display and
        // also sent to the face check.
        if (resultCode == Activity.RESULT_OK) {
            String photoPath = data.getStringExtra("path");
            photoBitmap = BitmapFactory.decodeFile(photoPath);

            checkPic(new File(photoPath));
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then sends the file to the face check. The
     * success callback moves to the UI thread because it touches views, and a passing check goes
     * on to upload.
     */
    public void checkPic(final File file) {

        progressDialog = ProgressDialog.show(getContext(), null, "人脸验证中", true, false);
        HttpRequestUtils.UserFaceCheck(file, new HttpRequestUtils.FaceCheckCallBack() {
            @Override
            public void onSuccess(final ArrayList<FaceCheckResult> results) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        // A null or empty result stops here. More than one face only shows a warning, and
                        // the first result is still checked.
                        if (results == null || results.isEmpty()) {
                            ToastUtils.show("未检测到人脸");
                            return;
                        } else if (results.size() > 1) {
                            ToastUtils.show("检测到多个人脸");
                        }

                        FaceCheckResult faceCheckResult = results.get(0);

                        // A failed check on the first face shows nothing more and leaves
                        // picResponse as it was, so an earlier verification, if any, still counts.
                        if (faceCheckResult.check()) {
                            ToastUtils.show("人脸验证成功");
                            imgViewFace.setImageBitmap(photoBitmap);

                            upload(file);
                        }
                    }
                });
            }

            @Override
            public void onError() {
                // Dismisses the dialog and reports failure; no upload happens.
                progressDialog.dismiss();
                ToastUtils.show("人脸验证失败");
            }
        });
    }

    /**
     * Builds the multipart body by putting the filename inside the map key. When the key is placed
     * into name="…", a file a.jpg gives name="Filedata"; filename="a.jpg".
     */
    private void upload(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        map.put("Filedata" + "\"; filename=\"" + file.getName() + "\"", requestFile);

        // Only onSuccess is overridden, so a failed upload does not reach update and picResponse
        // stays unchanged.
        ServiceManager.getApiService().uploadFiles(map, 22, Config.role, Config.source_1, "3.0.0", URLEncoder.encode(Prefs.with(getContext()).read("token"))).compose(bindToLifecycle())
                .compose(ResultTransformer.<AvatarResponse>transformer())
                .compose(new DialogTransformer(getContext()).<AvatarResponse>transformer())
                .subscribe(new BaseObserver<AvatarResponse>() {
                    @Override
                    protected void onSuccess(AvatarResponse response) {
                        update(response);
                    }
                });
    }

    /**
     * Links the uploaded file id to this class; the result is kept only if the server reports
     * success.
     */
    private void update(AvatarResponse avatarResponse) {
        ServiceManager.getApiService().uploadBanjiFace(classDetail.getClassid(), avatarResponse.getFileId(), Config.httpRequestBaseData,
                URLEncoder.encode(Prefs.with(getContext()).read("token"))).compose(bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .compose(new DialogTransformer(getContext()).<HttpBaseResponse>transformer())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        if (response.isSuccess()) {
                            // This assignment is what later lets onClick pass the face check.
                            picResponse = response;
                        }
                    }
                });
    }


    /**
     * Picks the student or the parent endpoint by the same isParent flag initView used. Both calls
     * take the same arguments and send their result to buyFreeResult.
     */
    private void getFreeClass(String name, String phone, String code) {
        if (Prefs.with(getContext()).readInt("isParent", 0) == 0) {
            ServiceManager.getApiService().buyFree(phone, classDetail.getClassid(), name, 0,
                    0, code, Config.httpRequestBaseData,
                    URLEncoder.encode(Prefs.with(getContext()).read("token")))
                    .compose(bindToLifecycle())
                    .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                    .compose(new DialogTransformer(getContext()).<HttpBaseResponse>transformer())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse httpBaseResponse) {
                            buyFreeResult(httpBaseResponse);
                        }
                    });
        } else {
            ServiceManager.getApiService().buyFree_parent(phone, classDetail.getClassid(), name, 0,
                    0, code, Config.httpRequestBaseData,
                    URLEncoder.encode(Prefs.with(getContext()).read("token")))
                    .compose(bindToLifecycle())
                    .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                    .compose(new DialogTransformer(getContext()).<HttpBaseResponse>transformer())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse httpBaseResponse) {
                            buyFreeResult(httpBaseResponse);
                        }
                    });
        }
    }

    /**
     * Success is judged by code 0 here rather than by isSuccess. A success shows a toast and asks
     * the host to open the payment-success page with 1; otherwise the server message is shown.
     */
    private void buyFreeResult(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getCode() == 0) {
            ToastUtils.show("报名成功");
            HomeActivity.getMainFragmentSwitchCallBack().jumpPaySuccess(1);
        } else {
            ToastUtils.show(httpBaseResponse.getMsg());
        }
    }
}
