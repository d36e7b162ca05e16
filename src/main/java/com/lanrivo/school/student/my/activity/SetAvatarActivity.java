/*
 * Lets the user replace their avatar by picking a gallery image or taking a photo, cropping it in
 * ClipImageActivity, and uploading it. The flow runs through onClick, a permission grant, the
 * picker or camera, onActivityResult, the crop screen, upload and update, and each step is started
 * from the previous step's result. The cached ProfileResponse stored under the "profile" key is
 * shown at start and rewritten once the server accepts the new file. After that, the face URL is
 * also sent to the Tencent IM profile and the screen closes. Photos are captured to one fixed file
 * in external storage, which is deleted before each pick.
 */
package com.lanrivo.school.student.my.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.my.model.AvatarResponse;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.util.RealPathFromUriUtils;
import com.lanrivo.school.student.widget.ClipImageActivity;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetAvatarActivity extends BaseActivity {

    /**
     * Fixed file name in the external storage root; the camera writes here and onActivityResult
     * reads the same path back.
     */
    public static final String TMP_PATH = "clip_temp.jpg";//拍照暂存的头像名字
    /**
     * Request codes 1 to 3 must stay distinct because onActivityResult switches on them;
     * CAMERA_WITH_DATA is also reused as the camera permission request code.
     */
    private final int START_ALBUM_REQUESTCODE = 1;//相册
    private final int CAMERA_WITH_DATA = 2;//拍照
    private final int CROP_RESULT_CODE = 3;//裁剪结果
    /**
     * Cached profile, null when nothing was saved; update writes the new avatar path into it and
     * saves it back.
     */
    private ProfileResponse profileResponse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
    }

    @Override
    protected void initView() {
        // The avatar is shown only when the cached profile has one; the stored value is appended
        // to RetrofitHelper.BASE_URL, and the launcher icon is shown while loading and on errors.
        profileResponse = PersistenceObject.readObject(this, "profile", ProfileResponse.class);
        if (profileResponse != null && !StringUtils.isNullOrEmpty(profileResponse.getAvatar())) {
            ImageView imageView = (ImageView) findViewById(R.id.imageView);
            Picasso.with(this)
                    .load(RetrofitHelper.BASE_URL + profileResponse.getAvatar())
                    .placeholder(R.mipmap.students_ic_launcher)
                    .error(R.mipmap.students_ic_launcher)
                    .into(imageView);
        }
    }

    @Override
    @OnClick({R.id.albumBtn, R.id.captureBtn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.albumBtn:
                requestPermission(546, Manifest.permission.READ_EXTERNAL_STORAGE, new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the shared temp file keeps an earlier photo from lingering once
                        // a new image is chosen.
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + TMP_PATH);
                        if (file.exists()) {
                            file.delete();
                        }
                        startAlbum();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                break;
            case R.id.captureBtn:
                // The camera needs both camera and storage-read permission; if they are refused,
                // the second Runnable shows a failure toast.
                requestPermission(CAMERA_WITH_DATA, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // Deleting first means the file exists afterwards only if the camera
                        // writes a new photo.
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + TMP_PATH);
                        if (file.exists()) {
                            file.delete();
                        }
                        startCapture();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("获取权限失败");
                    }
                });

                break;
        }
    }

    private void startAlbum() {
        // Tries the generic content picker first and falls back to the media-store picker only
        // when no app handles ACTION_GET_CONTENT.
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            startActivityForResult(intent, START_ALBUM_REQUESTCODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, START_ALBUM_REQUESTCODE);
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
    }

    private void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full photo to the temp file instead of returning
        // it in the result intent, so the CAMERA_WITH_DATA branch reads that path, not the intent
        // data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        TMP_PATH)));
        startActivityForResult(intent, CAMERA_WITH_DATA);

    }

    /**
     * 开始裁剪
     */
    private void startCropImageActivity(String path) {
        // The crop screen reports back under CROP_RESULT_CODE and puts the cropped file's path in
        // the crop_image extra.
        ClipImageActivity.startActivity(this, path, CROP_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of any step leaves the current avatar
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_ALBUM_REQUESTCODE://相册
                    // Gallery results arrive as a URI, which is resolved to a file path before it
                    // is handed to the crop screen.
                    Uri uri = data.getData();
                    String realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, uri);
                    startCropImageActivity(realPathFromUri);
                    break;
                case CAMERA_WITH_DATA:
                    startCropImageActivity(Environment.getExternalStorageDirectory() + "/" + TMP_PATH);
                    break;
                case CROP_RESULT_CODE:
                    // The cropped image is shown locally before the upload completes, so the
                    // screen updates even if the upload later fails.
                    String path = data.getStringExtra("crop_image");
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    ImageView imageView = (ImageView) findViewById(R.id.imageView);
                    imageView.setImageBitmap(bm);
                    upload(path);
                    break;
            }
        }
    }

    private void upload(String path) {
        File file = new File(path);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The key closes the quoted field name Filedata and adds a filename attribute carrying the
        // file's own name, producing the intended header when the key is wrapped in quotes.
        params.put("Filedata\"; filename=\"" + file.getName(), requestBody);
        // The stored token is URL-encoded before sending; only success is handled here, passing
        // the returned AvatarResponse straight to update, while failures get BaseObserver's own
        // handling.
        ServiceManager.getApiService()
                .uploadFiles(params, 11, Config.role, Config.source_1, "3.0.0", URLEncoder.encode(Prefs.with(this).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.<AvatarResponse>transformer())
                .compose(new DialogTransformer(this).<AvatarResponse>transformer())
                .subscribe(new BaseObserver<AvatarResponse>() {
                    @Override
                    protected void onSuccess(AvatarResponse response) {
                        update(response);
                    }
                });

    }

    /**
     * Second request: sends the uploaded file id through updateImg with the same stored token, and
     * on success updates the local cache and the IM profile.
     */
    private void update(final AvatarResponse avatarResponse) {
        ServiceManager.getApiService()
                .updateImg(avatarResponse.getFileId(), Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(this).read("token")))
                .compose(this.<HttpBaseResponse>bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .compose(new DialogTransformer(this).<HttpBaseResponse>transformer())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        if (response.isSuccess()) {
                            // Without a cached profile, the new avatar is not stored locally, and
                            // initView will not show it on the next visit.
                            if (profileResponse != null) {
                                profileResponse.setAvatar(avatarResponse.getUrlPath());
                                // Saving under the same "profile" key that initView reads makes
                                // the new avatar appear on the next visit.
                                PersistenceObject.saveObject(SetAvatarActivity.this, "profile", profileResponse);
                            }
                            // The IM profile gets the same URL path; its callback only logs the
                            // outcome, so a failure there is never shown to the user.
                            TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
                            param.setFaceUrl(avatarResponse.getUrlPath());
                            TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.e("", "modifySelfProfile failed: " + code + " desc" + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    Log.e("", "modifySelfProfile success");
                                }
                            });
                            // finish runs right after modifyProfile is started, without waiting
                            // for its callback; if updateImg reports no success, the screen stays
                            // open.
                            finish();
                        }
                    }
                });
    }

}
