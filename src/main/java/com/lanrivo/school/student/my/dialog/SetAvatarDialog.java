/*
 * Lets the user replace their profile avatar by choosing a picture from the album or taking one
 * with the camera, then crops it, previews it, uploads it and records it. initView shows the
 * stored avatar from the cached "profile" object. A button click asks the host activity for
 * permissions and then starts a picker or the camera screen through the fragment, so the results
 * come back under request codes 1 to 3, which onActivityResult chains together: an album or camera
 * result opens the crop screen, and the crop result triggers the upload. upload sends the file as
 * multipart; on success, update registers the returned file id with the profile, reports the
 * outcome to the listener and closes the dialog.
 */
package com.lanrivo.school.student.my.dialog;

import android.Manifest.permission;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.fragment.BaseFragment;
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
import com.lanrivo.school.student.home.activity.PicActivity;
import com.lanrivo.school.student.my.model.AvatarResponse;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.my.view.InfoChangListener;
import com.lanrivo.school.student.util.RealPathFromUriUtils;
import com.lanrivo.school.student.widget.ClipImageActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设置个人头像
 */

public class SetAvatarDialog extends BaseDialog {
    /**
     * Cached profile, read once in initView only to show the current avatar; it can be null if
     * nothing was stored under "profile".
     */
    private ProfileResponse profileResponse;
    /**
     * Request codes that come back as the switch cases in onActivityResult, so the three values
     * must stay distinct.
     */
    private final int START_ALBUM_REQUESTCODE = 1;
    private final int CAMERA_WITH_DATA = 2;
    private final int CROP_RESULT_CODE = 3;
    /**
     * File name under the external storage root; any file already there is deleted before each new
     * album or camera start, so nothing from an earlier attempt remains at that path.
     */
    public static final String TMP_PATH = "clip_temp.jpg";

    /**
     * Activities are started through this fragment, so their results are delivered to it rather
     * than to the dialog, and network calls are bound to its lifecycle.
     */
    private BaseFragment fragment;
    private InfoChangListener listener;

    public SetAvatarDialog(@NonNull Context context,
                           BaseFragment fragment,
                           InfoChangListener listener) {
        super(context, R.layout.activity_avatar);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    protected void initView(int layoutId) {
        super.initView(layoutId);
        profileResponse = PersistenceObject.readObject(getContext(),
                "profile",
                ProfileResponse.class);

        // Skips loading when there is no cached profile or its avatar is empty, leaving whatever
        // image the layout shows.
        if (profileResponse != null &&
                !StringUtils.isNullOrEmpty(profileResponse.getAvatar())) {
            ImageView imageView = (ImageView) findViewById(R.id.imageView);
            // The stored avatar value is appended directly to RetrofitHelper.BASE_URL, so it must
            // be a path relative to that base; both the placeholder and the error image are the
            // default head icon.
            Picasso.with(getContext())
                    .load(RetrofitHelper.BASE_URL +
                            profileResponse.getAvatar())
                    .placeholder(R.mipmap.icon_stu_head_defult)
                    .error(R.mipmap.icon_stu_head_defult)
                    .into(imageView);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.albumBtn, R.id.captureBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Casts the fragment's activity to BaseActivity, so the host must be one; the first
            // Runnable runs once read-storage permission is granted, and the second, run on
            // denial, does nothing.
            case R.id.albumBtn:
                ((BaseActivity)(fragment.getActivity())).requestPermission(546,
                        permission.READ_EXTERNAL_STORAGE,
                        new Runnable() {
                            @Override
                            public void run() {
                                // Removes any leftover file at TMP_PATH before a new pick starts.
                                File mFile = new File
                                        (Environment.getExternalStorageDirectory() + "/" + TMP_PATH);
                                if (mFile.exists()) {
                                    mFile.delete();
                                }
                                startAlbum();
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                //不做处理
                            }
                        });
                break;
            // The camera path needs both camera and storage permissions; if either is refused, a
            // toast is shown instead.
            case R.id.captureBtn:
                ((BaseActivity)(fragment.getActivity())).requestPermission(2,
                        new String[]{permission.CAMERA, permission.READ_EXTERNAL_STORAGE},
                        new Runnable() {
                            @Override
                            public void run() {
                                File mFile = new File
                                        (Environment.getExternalStorageDirectory() + "/" + TMP_PATH);
                                if (mFile.exists()) {
                                    mFile.delete();
                                }
                                Log.e("=================", "开始调用相机");
                                startCapture();
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("获取权限失败");
                            }
                        });
                break;
        }
    }

    /**
     * 开始选择相册
     */
    private void startAlbum() {
        // Tries ACTION_GET_CONTENT first; if no app handles it, it falls back to ACTION_PICK on
        // the external image store, and if that also throws, nothing opens and only the stack
        // traces are printed.
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, START_ALBUM_REQUESTCODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                fragment.startActivityForResult(intent, START_ALBUM_REQUESTCODE);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * 调用相机拍照
     */
    private void startCapture() {
        // The camera screen is the in-app PicActivity, whose result is read back through the
        // "path" extra in onActivityResult.
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), PicActivity.class);
        fragment.startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    /**
     * 调用图片剪辑程序
     */
    private void startCropImageActivity(String path) {
        // The cropped result returns under CROP_RESULT_CODE, and its file path is read from the
        // "crop_image" extra.
        ClipImageActivity.startActivity(fragment, path, CROP_RESULT_CODE);
    }


    /**
     * This is not an override, so it only runs when the caller forwards the fragment's activity
     * results. Any resultCode other than -1 (Activity.RESULT_OK), such as a cancel, is ignored.
     * Codes 1 and 2 each lead to the crop screen, whose result (code 3) triggers the preview and
     * upload.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != -1) {
            return;
        } else {
            switch (requestCode) {
                case START_ALBUM_REQUESTCODE:
                    Log.e("=================", "SD卡选择图片返回的,再次调用图片剪辑程序去修剪图片");
                    // The album returns a content Uri, which RealPathFromUriUtils turns into a
                    // file path because the crop screen takes a path.
                    Uri selectedImage = data.getData();
                    String path = RealPathFromUriUtils.getRealPathFromUri(getContext(), selectedImage);
                    startCropImageActivity(path);
                    break;
                case CAMERA_WITH_DATA:
                    Log.e("=================", "照相机程序返回的,再次调用图片剪辑程序去修剪图片");
                    path = data.getStringExtra("path");
                    startCropImageActivity(path);
                    break;
                case CROP_RESULT_CODE:
                    Log.e("=================", "修剪图片完成，加载图片并上传");
                    path = data.getStringExtra("crop_image");
                    // The cropped file is decoded and shown at once as a preview, before the
                    // upload finishes; the same path is then uploaded.
                    Bitmap photo = BitmapFactory.decodeFile(path);
                    ImageView imageView = (ImageView) findViewById(R.id.imageView);
                    imageView.setImageBitmap(photo);
                    upload(path);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The parameter is a local file path, not a web address.
     */
    private void upload(String url) {
        File file = new File(url);
        Map<String, RequestBody> partMap = new HashMap<>();
        final RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The key carries quote characters so that the part header Retrofit builds reads name
        // "Filedata" plus a filename; for a file clip.jpg the key becomes Filedata";
        // filename="clip.jpg.
        partMap.put("Filedata\"; filename=\"" + file.getName(), fileBody);

        // The token is read from prefs and URL-encoded. The call is tied to the fragment's
        // lifecycle, unwrapped by ResultTransformer and wrapped in a progress dialog by
        // DialogTransformer, and update runs only when onSuccess is reached.
        ServiceManager.getApiService()
                .uploadFiles(partMap,
                        11,
                        Config.role,
                        Config.source_1,
                        "3.0.0",
                        URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(fragment.bindToLifecycle())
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
     * Second request: links the uploaded file id to the profile. A failure message is toasted, the
     * listener gets the success flag either way, and the dialog closes in both cases.
     */
    private void update(AvatarResponse avatarResponse) {
        ServiceManager.getApiService()
                .updateImg(avatarResponse.getFileId(),
                        Config.httpRequestBaseData,
                        URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        if (!response.isSuccess()) {
                            ToastUtils.show(response.getMsg());
                        }
                        if(listener != null){
                            listener.infoChangeResult(response.isSuccess());
                        }
                        dismiss();
                    }
                });
    }
}
