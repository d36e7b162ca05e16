/*
 * Shows a homework's details and submits a student's answer as a chain of asynchronous calls.
 * startSubmitTask checks that every online paper is done and that content is present, then copies
 * the voice and image lists into fields. prepareUpload then uploads one file at a time, all voices
 * before all images. Each successful upload calls prepareUpload again until both queues are empty.
 * submitHomework then joins the paper result ids and uploaded file ids into comma-separated
 * strings and posts them. The queue and result lists are fields shared by these callbacks, and a
 * failed upload stops the chain.
 */
package com.lanrivo.school.student.home.presenter;

import android.content.Context;
import android.util.Log;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.result.HttpResponseResult;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.HomeWorkDetailResponse;
import com.lanrivo.school.student.home.model.RecordVoiceContent;
import com.lanrivo.school.student.home.view.IHomeWorkDetailView;
import com.lanrivo.school.student.my.model.AvatarResponse;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeWorkDetailPresenter {
    /**
     * Queue of voice recordings still to upload. prepareUpload removes the head after starting its
     * upload, so the list drains to empty as the chain moves on.
     */
    private List<RecordVoiceContent> recordVoiceContents = new ArrayList<>();//语音
    private List<ImageItem> taskPics = new ArrayList<>();//图片
    private String content;//内容
    /**
     * Results are appended in upload order, because the next upload starts only after the previous
     * one succeeds.
     */
    private List<AvatarResponse> voiceUploadResult = new ArrayList<>();//语音上传结果
    private List<AvatarResponse> picUploadResult = new ArrayList<>();//图片上传结果
    private IHomeWorkDetailView mView;
    private Context context;
    private BaseFragment fragment;
    /**
     * The one instance is shared by every upload and by the final submit, so the upload callbacks
     * can dismiss the same dialog on failure.
     */
    private DialogTransformer dialogTransformer;

    public HomeWorkDetailPresenter(Context context, BaseFragment fragment, IHomeWorkDetailView mView) {
        this.mView = mView;
        this.context = context;
        this.fragment = fragment;
        dialogTransformer = new DialogTransformer(context);
    }


    public void getHomeWorkDetail(String homeworkId) {
        ServiceManager.getApiService()
                .getHomeWorkDetail(homeworkId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(context).transformer())
                .subscribe(new BaseObserver<HomeWorkDetailResponse>() {
                    @Override
                    protected void onSuccess(HomeWorkDetailResponse homeWorkDetailResponse) {
                        mView.initHomeWorkDetail(homeWorkDetailResponse);
                    }
                });
    }


    /**
     * 开始提交
     *
     * @param recordVoice 语音集合
     * @param Pics        图片集合
     * @param content     内容
     */
    public void startSubmitTask(List<RecordVoiceContent> recordVoice, List<ImageItem> Pics, String content) {
        // Any paper whose getPaper_do() is 0 stops submission with a toast. A null or empty paper
        // list skips this check.
        if (mView.getPapers() != null && mView.getPapers().size() > 0) {
            for (int i = 0; i < mView.getPapers().size(); i++) {
                if (mView.getPapers().get(i).getPaper_do() == 0) {
                    ToastUtils.show("请完成在线测试");
                    return;
                }
            }
        }
        if (StringUtils.isNullOrEmpty(content)) {
            ToastUtils.show("请填写提交内容");
        } else {
            // All four lists are cleared before refilling, so files queued or results collected by
            // an earlier attempt are not uploaded or sent again.
            recordVoiceContents.clear();
            taskPics.clear();
            voiceUploadResult.clear();
            picUploadResult.clear();
            recordVoiceContents.addAll(recordVoice);
            taskPics.addAll(Pics);
            this.content = content;
            prepareUpload();
        }
    }


    private void prepareUpload() {
        // Voices are uploaded before images, and submitHomework runs only when both queues are
        // empty. For example, 2 voices and 1 image give the sequence voice, voice, image, submit.
        if (recordVoiceContents != null && recordVoiceContents.size() > 0) {
            uploadFile(recordVoiceContents.get(0).getFilePath(), 24);
            // The head is removed right after the upload call. The next prepareUpload runs only
            // from that upload's success callback, never directly from here.
            recordVoiceContents.remove(0);
        } else {
            if (taskPics != null && taskPics.size() > 0) {
                uploadFile(taskPics.get(0).path, 25);
                taskPics.remove(0);
            } else {
                submitHomework();
            }
        }
    }

    /**
     * @param useFor 24:音频 25：图片
     */
    private void uploadFile(String paths, int useFor) {
        Log.i("-----------", paths);
        File file = new File(paths);
        Map<String, RequestBody> partMap = new HashMap<>();

        RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);
        // The key embeds a closing quote and the file name, so the multipart part is sent with the
        // name Filedata and a filename matching the local file.
        partMap.put("Filedata\"; filename=\"" + file.getName(), fileBody);
        ServiceManager.getApiService()
                .uploadFiles(partMap, useFor, Config.role, Config.source_1, "3.0.0", URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .compose(dialogTransformer.transformer1(false))
                .subscribe(new BaseObserver<HttpResponseResult<AvatarResponse>>() {
                    @Override
                    protected void onSuccess(HttpResponseResult<AvatarResponse> response) {
                        // transformer2 keeps the HttpResponseResult wrapper, so success is checked
                        // here. A failure dismisses the dialog and does not call prepareUpload, so
                        // the remaining files and the final submit are skipped.
                        if (!response.isSuccess()) {
                            ToastUtils.show(response.getMsg());
                            dialogTransformer.dismiss();
                        } else {
                            // useFor decides which result list gets the record. A value other than
                            // 24 or 25 would upload the file but drop its result.
                            if (useFor == 24) {
                                voiceUploadResult.add(response.getResult());
                            } else {
                                if (useFor == 25) {
                                    picUploadResult.add(response.getResult());
                                }
                            }
                            prepareUpload();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors also end the chain. The shared dialog is dismissed before
                        // BaseObserver's error handling runs.
                        dialogTransformer.dismiss();
                        super.onError(e);
                    }
                });
    }


    private void submitHomework() {
        // Each resource string stays "" when its list is empty, so missing papers, voices or
        // images are sent as empty fields.
        String paperResource = "";
        String imageResource = "";
        String audioResource = "";
        // One scratch list is reused for all three joins and cleared before each one, so ids from
        // one resource type never leak into another.
        List<String> utilArray = new ArrayList<>();
        if (mView.getPapers() != null && mView.getPapers().size() > 0) {
            utilArray.clear();
            for (int i = 0; i < mView.getPapers().size(); i++) {
                utilArray.add(mView.getPapers().get(i).getResult_id());
            }
            paperResource = array2str(utilArray);
        }
        if (voiceUploadResult != null && voiceUploadResult.size() > 0) {
            utilArray.clear();
            for (int i = 0; i < voiceUploadResult.size(); i++) {
                utilArray.add(voiceUploadResult.get(i).getFileId());
            }
            audioResource = array2str(utilArray);
        }

        if (picUploadResult != null && picUploadResult.size() > 0) {
            utilArray.clear();
            for (int i = 0; i < picUploadResult.size(); i++) {
                utilArray.add(picUploadResult.get(i).getFileId());
            }
            imageResource = array2str(utilArray);
        }
        ServiceManager.getApiService()
                .stuSubmitHomework(mView.getStuHomeworkId(), mView.getHomeworkId(), paperResource, imageResource, content, audioResource,
                        Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .compose(dialogTransformer.transformer1(true))
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        // transformer2 passes server failures through to this method, so a
                        // non-success response only shows its message and submitComplete is not
                        // called.
                        if (response.isSuccess()) {
                            mView.submitComplete(response);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Joins the items with commas and no trailing separator: ["a","b","c"] gives "a,b,c", a single
     * item gives just that item, and a null or empty list gives "".
     */
    private String array2str(List<String> array) {
        StringBuffer buffer = new StringBuffer();
        if (array != null && array.size() > 0) {
            buffer.append(array.get(0));
            if (array.size() > 1) {
                for (int i = 1; i < array.size(); i++) {
                    buffer.append("," + array.get(i));
                }

            }
            return buffer.toString();
        } else {
            return "";
        }
    }
}
