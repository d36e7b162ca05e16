package com.common.library.http.okhttp.https;

import android.os.Handler;
import android.os.Looper;

import com.common.library.BaseApplication;
import com.common.library.http.download.info.FaceCheckResult;
import com.common.library.http.okhttp.OkHttpHelper;
import com.common.library.http.result.HttpResponseResult;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.util.Prefs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description: 不经过 Retrofit 的请求
 */

public final class HttpRequestUtils {

    /**
     * 人脸检测：multipart POST，照片在 "Filedata"，用户 token 在 "token"
     */
    private static final String FACE_CHECK_PATH = "/api/data/face_check";

    private HttpRequestUtils() {
    }

    /**
     * 【功能】人脸检测
     * <p>
     * Posts the photo to the app server, which answers in the usual envelope with data = the list
     * of faces it found. Both callbacks run on the main thread. onSuccess gets the faces, or null
     * when none was found; onError is called for a failed answer (code not 0), a network failure
     * or a body that cannot be read.
     *
     * @param file     照片
     * @param callBack 结果回调
     */
    public static void UserFaceCheck(File file, final FaceCheckCallBack callBack) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Filedata", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("token", Prefs.with(BaseApplication.getInstance()).read("token"))
                .build();
        Request request = new Request.Builder()
                .url(RetrofitHelper.BASE_URL + FACE_CHECK_PATH)
                .post(body)
                .build();
        OkHttpHelper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postError(callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponseResult<ArrayList<FaceCheckResult>> result;
                try {
                    if (!response.isSuccessful()) {
                        postError(callBack);
                        return;
                    }
                    result = new Gson().fromJson(response.body().string(),
                            new TypeToken<HttpResponseResult<ArrayList<FaceCheckResult>>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    postError(callBack);
                    return;
                } finally {
                    response.close();
                }
                if (result == null || !result.isSuccess()) {
                    postError(callBack);
                    return;
                }
                final ArrayList<FaceCheckResult> faces = result.getResult();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(faces == null || faces.isEmpty() ? null : faces);
                    }
                });
            }
        });
    }

    private static void postError(final FaceCheckCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError();
            }
        });
    }

    /**
     * 人脸检测回调
     */
    public interface FaceCheckCallBack {

        /**
         * @param results 检测到的人脸；没有检测到人脸时为 null
         */
        void onSuccess(ArrayList<FaceCheckResult> results);

        void onError();
    }
}
