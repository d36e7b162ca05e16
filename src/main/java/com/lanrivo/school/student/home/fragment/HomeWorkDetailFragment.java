/*
 * Shows one homework assignment to a student and, while it is still open, lets the student add
 * text, voice recordings and pictures and submit them. onCreate reads the two ids from the
 * arguments, and onCreateView binds the views and asks the presenter for the detail. The detail
 * comes back through initHomeWorkDetail, which stores it and runs initView, where the submit state
 * decides which sections are editable, read-only or hidden. The recording dialog and the image
 * picker append to two lists that the upload adapters also display; picked images are downsampled
 * and re-encoded into cache files first. Submitting passes both lists and the text to the
 * presenter, and submitComplete pages back.
 */
package com.lanrivo.school.student.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.activity.BaseActivity;
import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.util.CollectionUtils;
import com.common.library.util.TimeUtil;
import com.common.library.util.ToastUtils;
import com.common.library.widget.ClearEditText;
import com.common.library.widget.NoScrollListView;
import com.common.library.widget.NonScrollGridView;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.activity.MyImageGridActivity;
import com.lanrivo.school.student.home.adapter.PicSelectAdapter;
import com.lanrivo.school.student.home.adapter.PublishTaskSelectPaperOnlineDetailAdapter;
import com.lanrivo.school.student.home.adapter.RecordVoiceAdapter;
import com.lanrivo.school.student.home.adapter.RecordVoiceDetailAdapter;
import com.lanrivo.school.student.home.adapter.SelectFileDetailAdapter;
import com.lanrivo.school.student.home.dialog.RecorderVoiceDialog;
import com.lanrivo.school.student.home.model.HomeWorkDetailResponse;
import com.lanrivo.school.student.home.model.RecordVoiceContent;
import com.lanrivo.school.student.home.presenter.HomeWorkDetailPresenter;
import com.lanrivo.school.student.home.view.IHomeWorkDetailView;
import com.lanrivo.school.student.home.view.RecordVoiceCallBack;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.tencent.qcloud.xiaozhibo.im.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected by ButterKnife in onCreateView, so none of the bound fields below may be
 * touched before that call or after unbinding.
 */
public class HomeWorkDetailFragment extends BaseFragment implements IHomeWorkDetailView {

    @BindView(R.id.ll_task_voice)
    LinearLayout mLLTaskVoice;
    @BindView(R.id.ll_task_pic)
    LinearLayout mLLTaskPic;
    @BindView(R.id.ll_task_test_online)
    LinearLayout mLLTaskTestOnline;
    @BindView(R.id.ll_task_file)
    LinearLayout mLLTaskFile;
    @BindView(R.id.view_line_voice)
    View mViewLineVoice;
    @BindView(R.id.view_line_pic)
    View mViewLinePic;
    @BindView(R.id.view_line_test_online)
    View mViewLineTestOnline;
    @BindView(R.id.view_line_file)
    View mViewLineFile;
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R.id.tv_task_content)
    TextView mTvTaskContent;
    @BindView(R.id.tv_task_voice)
    TextView mTvRecordVoice;
    @BindView(R.id.mGrid_task_voice)
    NonScrollGridView mGridTaskVoice;
    @BindView(R.id.tv_task_pic)
    TextView mTvTaskPic;
    @BindView(R.id.mGrid_task_pic)
    NonScrollGridView mGridTaskPic;
    @BindView(R.id.list_task_test_online)
    NoScrollListView mListTaskTestOnline;
    @BindView(R.id.list_task_file)
    NoScrollListView mListTaskFile;
    @BindView(R.id.tv_task_end_time)
    TextView mTvTaskEndTime;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.title_voice_1)
    TextView mTvTitleVoice1;
    @BindView(R.id.mGrid_task_upload_voice)
    NonScrollGridView mGridTaskUploadVoice;
    @BindView(R.id.ll_submit_voice)
    LinearLayout mLLSubmitVoice;
    @BindView(R.id.ll_submit_voice1)
    RelativeLayout mLLSubmitVoice1;
    @BindView(R.id.title_pic_1)
    TextView mTvTitlePic1;
    @BindView(R.id.mGrid_task_upload_pic)
    NonScrollGridView mGridTaskUploadPic;
    @BindView(R.id.ll_submit_pic)
    LinearLayout mLLSubmitPic;
    @BindView(R.id.ll_submit_pic1)
    RelativeLayout mLLSubmitPic1;
    @BindView(R.id.edit_task_upload_content)
    ClearEditText mEditTaskUploadContent;
    @BindView(R.id.view_line_submit_voice1)
    View mViewLineSubmitVoice1;
    @BindView(R.id.view_line_submit_voice2)
    View mViewLineSubmitVoice2;
    @BindView(R.id.view_line_submit_pic)
    View mViewLineSubmitPic;
    @BindView(R.id.tv_teacher_check_content)
    TextView mTvTeacherCheckContent;
    @BindView(R.id.ll_teacher_check_content)
    LinearLayout mLLTeacherCheckContent;
    @BindView(R.id.tv_select_grad)
    TextView mTvWorkGrade;

    private Unbinder unbinder;
    private HomeWorkDetailPresenter mPresenter;

    /**
     * Both ids come only from the arguments set by newInstance; they stay null if the fragment is
     * created without them.
     */
    private String homeworkId;
    private String stuHomeworkId;

    private RecorderVoiceDialog recorderVoiceDialog;
    /**
     * These adapters show the assignment's own resources; in the submitted and reviewed states,
     * initView builds separate local adapters for the student's answers, so these fields are not
     * updated then.
     */
    private RecordVoiceDetailAdapter recordVoiceAdapter;
    private PicSelectDetailAdapter picSelectAdapter;
    private PublishTaskSelectPaperOnlineDetailAdapter publishTaskSelectPaperOnlineAdapter;
    private SelectFileDetailAdapter selectFileAdapter;
    /**
     * Null until the presenter delivers the detail; initView and getPapers dereference it, so both
     * depend on initHomeWorkDetail having run first.
     */
    private HomeWorkDetailResponse homeWorkDetailResponse;
    /**
     * Created only when the homework is still open, and bound to recordVoiceList and picSelectList
     * below, so anything appended to those lists appears after notifyDataSetChanged.
     */
    private RecordVoiceAdapter recordVoiceUploadAdapter;
    private PicSelectAdapter picSelectUploadAdapter;

    /**
     * 选择图片 request code
     */
    private final int IMAGE_PICKER = 0x22;

    /**
     * Shared, mutable lists: the record callback and onActivityResult append to them, the upload
     * adapters display them, and tv_submit sends them to the presenter as they are at that moment.
     */
    private List<RecordVoiceContent> recordVoiceList = new ArrayList<>();
    private List<ImageItem> picSelectList = new ArrayList<>();

    public HomeWorkDetailFragment() {
    }

    /**
     * Arguments survive fragment re-creation, unlike constructor parameters, which is why the ids
     * travel in a Bundle and are read back in onCreate.
     */
    public static HomeWorkDetailFragment newInstance(String homeworkId, String stuHomeworkId) {

        HomeWorkDetailFragment fragment = new HomeWorkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeworkId", homeworkId);
        bundle.putString("stuHomeworkId", stuHomeworkId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.homeworkId = bundle.getString("homeworkId");
            this.stuHomeworkId = bundle.getString("stuHomeworkId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_work_detail, null);

        unbinder = ButterKnife.bind(this, view);
        // The detail is requested every time the view is created; onCreate has already copied
        // homeworkId from the arguments, so it is set here unless the arguments lacked it.
        mPresenter = new HomeWorkDetailPresenter(getContext(), this, this);
        mPresenter.getHomeWorkDetail(homeworkId);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initView() {
        mTvTaskTitle.setText(homeWorkDetailResponse.getHomework_detail().getTitle());
        mTvTaskContent.setText(homeWorkDetailResponse.getHomework_detail().getContent());

        // end_time is in seconds, and multiplying by 1000L gives the milliseconds TimeUtil takes
        // in long arithmetic; for example 1,700,000,000 s becomes 1,700,000,000,000 ms, which
        // would overflow an int.
        mTvTaskEndTime.setText(TimeUtil.getTime2String(homeWorkDetailResponse.getHomework_detail().getEnd_time() * 1000L, "yyyy年MM月dd日  HH:mm"));

        // Each teacher-supplied resource section is shown only when its list is non-empty;
        // otherwise the section and its divider are both hidden so no empty block or stray line
        // remains.
        if (!CollectionUtils.isNullOrEmpty(homeWorkDetailResponse.getHomework_detail().getVoice_resource())) {
            recordVoiceAdapter = new RecordVoiceDetailAdapter(getContext(), homeWorkDetailResponse.getHomework_detail().getVoice_resource());
            mGridTaskVoice.setAdapter(recordVoiceAdapter);
        } else {
            mLLTaskVoice.setVisibility(View.GONE);
            mViewLineVoice.setVisibility(View.GONE);
        }
        if (!CollectionUtils.isNullOrEmpty(homeWorkDetailResponse.getHomework_detail().getImg_resource())) {
            picSelectAdapter = new PicSelectDetailAdapter(getContext(), homeWorkDetailResponse.getHomework_detail().getImg_resource(), this);
            mGridTaskPic.setAdapter(picSelectAdapter);
        } else {
            mLLTaskPic.setVisibility(View.GONE);
            mViewLinePic.setVisibility(View.GONE);
        }
        if (!CollectionUtils.isNullOrEmpty(homeWorkDetailResponse.getHomework_detail().getEnclosure())) {
            selectFileAdapter = new SelectFileDetailAdapter(getContext(), homeWorkDetailResponse.getHomework_detail().getEnclosure());
            mListTaskFile.setAdapter(selectFileAdapter);
        } else {
            mLLTaskFile.setVisibility(View.GONE);
            mViewLineFile.setVisibility(View.GONE);
        }
        // The online paper list comes from student_submit rather than homework_detail, the same
        // source that getPapers returns to the presenter.
        if (!CollectionUtils.isNullOrEmpty(homeWorkDetailResponse.getStudent_submit().getPaper_resource())) {
            publishTaskSelectPaperOnlineAdapter = new PublishTaskSelectPaperOnlineDetailAdapter(getContext(), homeWorkDetailResponse.getStudent_submit().getPaper_resource());
            mListTaskTestOnline.setAdapter(publishTaskSelectPaperOnlineAdapter);
        } else {
            mLLTaskTestOnline.setVisibility(View.GONE);
            mViewLineTestOnline.setVisibility(View.GONE);
        }

        // Inputs start disabled and the review block hidden; only state 0 re-enables the inputs
        // and only state 2 shows the review, so any unlisted state falls to default and stays
        // read-only with the submit text unchanged.
        mEditTaskUploadContent.setEnabled(false);
        mTvTaskPic.setEnabled(false);
        mTvRecordVoice.setEnabled(false);
        // 老师评语
        mLLTeacherCheckContent.setVisibility(View.GONE);

        // 0 待提交 1已提交 2 已批阅 -1 已超时
        switch (homeWorkDetailResponse.getInfo().getSubmit_type()) {
            case -1:
                mTvSubmit.setText("已超时");
                mTvSubmit.setEnabled(false);
                break;
            case 0: // 未提交
                mTvSubmit.setText("提交");
                mTvSubmit.setEnabled(true);

                mEditTaskUploadContent.setEnabled(true);
                mTvTaskPic.setEnabled(true);
                mTvRecordVoice.setEnabled(true);

                mViewLineSubmitVoice2.setVisibility(View.GONE);
                mViewLineSubmitPic.setVisibility(View.GONE);

                // Both upload adapters wrap the fragment's own lists rather than copies, so later
                // appends in the record callback and in onActivityResult show up here.
                recordVoiceUploadAdapter = new RecordVoiceAdapter(getContext(), recordVoiceList);
                mGridTaskUploadVoice.setAdapter(recordVoiceUploadAdapter);
                recordVoiceUploadAdapter.setCountTextView(mTvRecordVoice);
                recordVoiceUploadAdapter.setLineView(mViewLineSubmitVoice2);

                picSelectUploadAdapter = new PicSelectAdapter(getContext(), picSelectList);
                mGridTaskUploadPic.setAdapter(picSelectUploadAdapter);
                picSelectUploadAdapter.setCountTextView(mTvTaskPic);
                picSelectUploadAdapter.setLineView(mViewLineSubmitPic);
                break;
            case 1: // 已提交
                mTvSubmit.setText("已提交");
                mTvSubmit.setEnabled(false);

                // Once submitted, the add buttons are hidden and the static titles shown instead,
                // and the upload grids are reused to display what the student already sent.
                mLLSubmitPic.setVisibility(View.GONE);
                mLLSubmitVoice.setVisibility(View.GONE);
                mTvTitlePic1.setVisibility(View.VISIBLE);
                mTvTitleVoice1.setVisibility(View.VISIBLE);

                mViewLineSubmitVoice1.setVisibility(View.GONE);
                mViewLineSubmitPic.setVisibility(View.GONE);

                mEditTaskUploadContent.setText(homeWorkDetailResponse.getStudent_submit().getContent());

                if (!CollectionUtils.isNullOrEmpty(homeWorkDetailResponse.getStudent_submit().getVoice_resource())) {
                    // This local adapter shadows the field of the same name; the field keeps the
                    // assignment's voice adapter.
                    RecordVoiceDetailAdapter recordVoiceAdapter = new RecordVoiceDetailAdapter(getContext(), homeWorkDetailResponse.getStudent_submit().getVoice_resource());
                    mGridTaskUploadVoice.setAdapter(recordVoiceAdapter);
                } else {
                    mLLSubmitVoice1.setVisibility(View.GONE);
                    mViewLineSubmitVoice2.setVisibility(View.GONE);
                }
                if (!CollectionUtils.isNullOrEmpty(homeWorkDetailResponse.getStudent_submit().getImg_resource())) {
                    PicSelectDetailAdapter picSelectAdapter = new PicSelectDetailAdapter(getContext(), homeWorkDetailResponse.getStudent_submit().getImg_resource(), this);
                    mGridTaskUploadPic.setAdapter(picSelectAdapter);
                } else {
                    mLLSubmitPic1.setVisibility(View.GONE);
                }
                break;
            case 2: // 已批阅
                mTvSubmit.setText("已批阅");
                mTvSubmit.setEnabled(false);

                mLLSubmitPic.setVisibility(View.GONE);
                mLLSubmitVoice.setVisibility(View.GONE);
                mTvTitlePic1.setVisibility(View.VISIBLE);
                mTvTitleVoice1.setVisibility(View.VISIBLE);

                mViewLineSubmitVoice1.setVisibility(View.GONE);
                mViewLineSubmitPic.setVisibility(View.GONE);

                mEditTaskUploadContent.setText(homeWorkDetailResponse.getStudent_submit().getContent());

                // Same layout as state 1, with two differences: when there are no pictures the
                // picture divider is hidden here as well, and the teacher's review text and grade
                // are filled in below.
                if (!CollectionUtils.isNullOrEmpty(homeWorkDetailResponse.getStudent_submit().getVoice_resource())) {
                    RecordVoiceDetailAdapter recordVoiceAdapter = new RecordVoiceDetailAdapter(getContext(), homeWorkDetailResponse.getStudent_submit().getVoice_resource());
                    mGridTaskUploadVoice.setAdapter(recordVoiceAdapter);
                } else {
                    mLLSubmitVoice1.setVisibility(View.GONE);
                    mViewLineSubmitVoice2.setVisibility(View.GONE);
                }
                if (!CollectionUtils.isNullOrEmpty(homeWorkDetailResponse.getStudent_submit().getImg_resource())) {
                    PicSelectDetailAdapter picSelectAdapter = new PicSelectDetailAdapter(getContext(), homeWorkDetailResponse.getStudent_submit().getImg_resource(), this);
                    mGridTaskUploadPic.setAdapter(picSelectAdapter);
                } else {
                    mLLSubmitPic1.setVisibility(View.GONE);
                    mViewLineSubmitPic.setVisibility(View.GONE);
                }

                mLLTeacherCheckContent.setVisibility(View.VISIBLE);
                mTvTeacherCheckContent.setText(homeWorkDetailResponse.getTeacher_review().getReview());
                mTvWorkGrade.setText(homeWorkDetailResponse.getTeacher_review().getGrade());
                break;
            default:
                break;
        }
    }

    /**
     * One handler for four views; tv_task_voice and tv_task_pic are only enabled in state 0, and
     * tv_submit is only enabled there too.
     */
    @OnClick({R.id.tv_task_voice, R.id.tv_task_pic, R.id.tv_submit, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Returns through HomeActivity's switch callback rather than popping a back stack;
                // the same call is used after a successful submit.
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            case R.id.tv_task_voice:
                // Caps recordings at five: with five already in the list the toast appears and no
                // permission request or dialog is started.
                if (recordVoiceList.size() >= 5) {
                    ToastUtils.show("最多添加5条录音");
                }
                else {
                    // 动态申请权限
                    ((BaseActivity) getActivity()).requestPermission(17, new String[]{Manifest.permission
                            .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new Runnable() {
                        @Override
                        public void run() {
                            recorderVoiceDialog = new RecorderVoiceDialog(getContext(), new RecordVoiceCallBack() {
                                @Override
                                public void onRecordResult(boolean isSuccess, RecordVoiceContent recordVoiceContent) {
                                    if (!isSuccess || recordVoiceContent == null) {
                                        return;
                                    }
                                    recordVoiceList.add(recordVoiceContent);
                                    // recordVoiceUploadAdapter is created only in state 0, the
                                    // only state that enables tv_task_voice. Only a successful
                                    // recording is added.
                                    recordVoiceUploadAdapter.notifyDataSetChanged();
                                }
                            });

                            recorderVoiceDialog.show();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("获取麦克风失败");
                        }
                    });
                }
                break;
            case R.id.tv_task_pic:
                // Caps pictures at nine in total; the picker limit is the remaining room, so with
                // 6 already chosen setSelectLimit(3) lets at most three more be picked.
                if(picSelectList.size() >= 9){
                    ToastUtils.show("最多上传9张图片");
                    break;
                }
                ImagePicker.getInstance().setSelectLimit(9 - picSelectList.size());
                // 动态申请权限
                ((BaseActivity) getActivity()).requestPermission(17, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // The result comes back to onActivityResult with IMAGE_PICKER as the
                        // request code, where the picked images are processed.
                        Intent intent = new Intent();
                        intent.setClass(getContext(), MyImageGridActivity.class);

                        startActivityForResult(intent, IMAGE_PICKER);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("读取文件失败");
                    }
                });

                break;
            case R.id.tv_submit:
                // Sends whatever is currently in the two lists plus the typed text; an empty list
                // or empty text is passed on as is.
                mPresenter.startSubmitTask(recordVoiceList, picSelectList, mEditTaskUploadContent.getText().toString());
                break;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's RESULT_CODE_ITEMS is handled; any other result code, such as a cancel,
        // returns without a message. Missing data or another request code shows the no-data toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                for (int i = 0; i < images.size(); i++) {
                    ImageItem imageItem = images.get(i);
                    String realPathFromUri = imageItem.path;

                    // The current time plus the loop index keeps names distinct when several
                    // images are processed within the same millisecond; any file already at that
                    // path is deleted before writing.
                    String savepath = FileUtil.getCacheFilePath(System.currentTimeMillis() + "_" + i + "_" + imageItem.name);
                    File appDir = new File(savepath);
                    if (appDir.exists()) {
                        appDir.delete();
                    }

                    Bitmap bitmap = null;
                    long leng = new File(realPathFromUri).length();

                    // Files over 300 KB are decoded at reduced size. The sample size is the
                    // integer square root step of size over 300 KB plus one: 1,000,000 bytes gives
                    // 1,000,000 / 307,200 = 3, sqrt(3) = 1.73, plus 1 = 2.73, cast to 2, halving
                    // width and height. Anything just over the threshold gets at least 2; exactly
                    // 307,200 bytes takes the full decode.
                    if (leng > 300 * 1024) {
                        int scale = (int) (Math.sqrt((int) (leng / (300 * 1024))) + 1);
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmapOptions.inSampleSize = scale;
                        bitmapOptions.inDither = true;
                        // RGB_565 uses two bytes per pixel instead of four, halving memory again
                        // on top of the sample size; dithering smooths the reduced colour depth.
                        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        bitmap = BitmapFactory.decodeFile(realPathFromUri, bitmapOptions);
                    } else {
                        bitmap = BitmapFactory.decodeFile(realPathFromUri);
                    }

                    try {
                        // PNG is the fallback when the mime type names none of the three formats;
                        // quality 100 is passed to compress regardless of format.
                        Bitmap.CompressFormat picType = Bitmap.CompressFormat.PNG;
                        if (imageItem.mimeType.contains("png") || imageItem.mimeType.contains("PNG")) {
                            picType = Bitmap.CompressFormat.PNG;
                        } else if (imageItem.mimeType.contains("jpeg") || imageItem.mimeType.contains("JPEG")) {
                            picType = Bitmap.CompressFormat.JPEG;
                        } else if (imageItem.mimeType.contains("webp") || imageItem.mimeType.contains("WEBP")) {
                            picType = Bitmap.CompressFormat.WEBP;
                        }

                        try (FileOutputStream fos = new FileOutputStream(appDir)) {
                            bitmap.compress(picType, 100, fos);
                            fos.flush();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.show("文件不可用或已损坏：" + realPathFromUri);
                        continue;
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.show("文件不可用或已损坏：" + realPathFromUri);
                        continue;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("文件不可用或已损坏：" + realPathFromUri);
                        continue;
                    }

                    // The item now points at the re-encoded cache copy, so the adapter and the
                    // submit request use that file rather than the original.
                    imageItem.path = savepath;
                    picSelectList.add(imageItem);
                }

                // Called once after the whole batch, including when every image failed, so the
                // grid redraws a single time.
                picSelectUploadAdapter.notifyDataSetChanged();

            } else {
                ToastUtils.show("没有数据");
            }
        }
    }

    @Override
    public void initHomeWorkDetail(HomeWorkDetailResponse homeWorkDetailResponse) {
        this.homeWorkDetailResponse = homeWorkDetailResponse;
        initView();
    }

    @Override
    public void submitComplete(HttpBaseResponse result) {
        ToastUtils.show("提交成功");
        HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
    }

    @Override
    public String getHomeworkId() {
        return homeworkId;
    }

    @Override
    public String getStuHomeworkId() {
        return stuHomeworkId;
    }

    /**
     * Reads from the stored response, so it is valid only after initHomeWorkDetail; it returns the
     * same list the test-online section displays.
     */
    @Override
    public List<HomeWorkDetailResponse.MyPaperResource> getPapers() {
        return homeWorkDetailResponse.getStudent_submit().getPaper_resource();
    }
}
