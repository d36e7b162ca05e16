/*
 * Connects a HomeWorkDetailFragment to the views of its inflated layout and later disconnects it.
 * The constructor looks up each view by resource id in the source view, stores it in a fragment
 * field, and attaches debounced click listeners to four views, all forwarding to the fragment's
 * single onClick method. Those four views are also kept in this object's own fields, because
 * unbind needs them to remove the listeners after the fragment's fields are nulled. The
 * constructor must run before unbind, and unbind may run only once per binding.
 */
package com.lanrivo.school.student.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.library.widget.ClearEditText;
import com.common.library.widget.NoScrollListView;
import com.common.library.widget.NonScrollGridView;
import com.lanrivo.school.student.R;

public class HomeWorkDetailFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; a null value is how unbind detects a second
     * call.
     */
    private HomeWorkDetailFragment target;

    /**
     * Click targets kept only so unbind can detach their listeners; each anonymous listener
     * captures the fragment, so a view still holding one keeps the fragment reachable.
     */
    private View viewTaskVoice;
    private View viewTaskPic;
    private View viewSubmit;
    private View viewImgBack;

    /**
     * Must run on the main thread. Each required lookup throws, naming the field given in the
     * quoted description, when the layout lacks that id, and the typed lookups also throw when the
     * view is of another class, so a layout change that drops or retypes an id fails here at bind
     * time.
     */
    @UiThread
    public HomeWorkDetailFragment_ViewBinding(final HomeWorkDetailFragment target, View source) {
        this.target = target;

        target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
        target.mTvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'mTvTaskContent'", TextView.class);
        target.mTvTaskEndTime = Utils.findRequiredViewAsType(source, R.id.tv_task_end_time, "field 'mTvTaskEndTime'", TextView.class);
        target.mLLTaskVoice = Utils.findRequiredViewAsType(source, R.id.ll_task_voice, "field 'mLLTaskVoice'", LinearLayout.class);
        target.mLLTaskPic = Utils.findRequiredViewAsType(source, R.id.ll_task_pic, "field 'mLLTaskPic'", LinearLayout.class);
        target.mLLTaskFile = Utils.findRequiredViewAsType(source, R.id.ll_task_file, "field 'mLLTaskFile'", LinearLayout.class);
        target.mLLTaskTestOnline = Utils.findRequiredViewAsType(source, R.id.ll_task_test_online, "field 'mLLTaskTestOnline'", LinearLayout.class);
        // Divider views are bound as plain View, so no class check is made for them.
        target.mViewLineVoice = Utils.findRequiredView(source, R.id.view_line_voice, "field 'mViewLineVoice'");
        target.mViewLinePic = Utils.findRequiredView(source, R.id.view_line_pic, "field 'mViewLinePic'");
        target.mViewLineFile = Utils.findRequiredView(source, R.id.view_line_file, "field 'mViewLineFile'");
        target.mViewLineTestOnline = Utils.findRequiredView(source, R.id.view_line_test_online, "field 'mViewLineTestOnline'");
        target.mGridTaskVoice = Utils.findRequiredViewAsType(source, R.id.mGrid_task_voice, "field 'mGridTaskVoice'", NonScrollGridView.class);
        target.mGridTaskPic = Utils.findRequiredViewAsType(source, R.id.mGrid_task_pic, "field 'mGridTaskPic'", NonScrollGridView.class);
        target.mListTaskFile = Utils.findRequiredViewAsType(source, R.id.list_task_file, "field 'mListTaskFile'", NoScrollListView.class);
        target.mListTaskTestOnline = Utils.findRequiredViewAsType(source, R.id.list_task_test_online, "field 'mListTaskTestOnline'", NoScrollListView.class);
        target.mEditTaskUploadContent = Utils.findRequiredViewAsType(source, R.id.edit_task_upload_content, "field 'mEditTaskUploadContent'", ClearEditText.class);
        // Reused for each of the four clickable views, so each value is stored in its matching
        // field before the next lookup overwrites it.
        View view;
        // The description names both the field and onClick, so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_task_voice, "field 'mTvRecordVoice' and method 'onClick'");
        target.mTvRecordVoice = Utils.castView(view, R.id.tv_task_voice, "field 'mTvRecordVoice'", TextView.class);
        viewTaskVoice = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous
        // debounced click has been re-enabled on the main thread, so a quick double tap reaches
        // onClick once. All four listeners pass the clicked view to the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGridTaskUploadVoice = Utils.findRequiredViewAsType(source, R.id.mGrid_task_upload_voice, "field 'mGridTaskUploadVoice'", NonScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.tv_task_pic, "field 'mTvTaskPic' and method 'onClick'");
        target.mTvTaskPic = Utils.castView(view, R.id.tv_task_pic, "field 'mTvTaskPic'", TextView.class);
        viewTaskPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGridTaskUploadPic = Utils.findRequiredViewAsType(source, R.id.mGrid_task_upload_pic, "field 'mGridTaskUploadPic'", NonScrollGridView.class);
        target.mLLSubmitVoice = Utils.findRequiredViewAsType(source, R.id.ll_submit_voice, "field 'mLLSubmitVoice'", LinearLayout.class);
        target.mLLSubmitPic = Utils.findRequiredViewAsType(source, R.id.ll_submit_pic, "field 'mLLSubmitPic'", LinearLayout.class);
        target.mLLSubmitVoice1 = Utils.findRequiredViewAsType(source, R.id.ll_submit_voice1, "field 'mLLSubmitVoice1'", RelativeLayout.class);
        target.mLLSubmitPic1 = Utils.findRequiredViewAsType(source, R.id.ll_submit_pic1, "field 'mLLSubmitPic1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitleVoice1 = Utils.findRequiredViewAsType(source, R.id.title_voice_1, "field 'mTvTitleVoice1'", TextView.class);
        target.mTvTitlePic1 = Utils.findRequiredViewAsType(source, R.id.title_pic_1, "field 'mTvTitlePic1'", TextView.class);
        target.mViewLineSubmitVoice1 = Utils.findRequiredView(source, R.id.view_line_submit_voice1, "field 'mViewLineSubmitVoice1'");
        target.mViewLineSubmitVoice2 = Utils.findRequiredView(source, R.id.view_line_submit_voice2, "field 'mViewLineSubmitVoice2'");
        target.mViewLineSubmitPic = Utils.findRequiredView(source, R.id.view_line_submit_pic, "field 'mViewLineSubmitPic'");
        target.mLLTeacherCheckContent = Utils.findRequiredViewAsType(source, R.id.ll_teacher_check_content, "field 'mLLTeacherCheckContent'", LinearLayout.class);
        target.mTvTeacherCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_teacher_check_content, "field 'mTvTeacherCheckContent'", TextView.class);
        target.mTvWorkGrade = Utils.findRequiredViewAsType(source, R.id.tv_select_grad, "field 'mTvWorkGrade'", TextView.class);
        // The back image is bound only for its click; the fragment has no field for it, so
        // viewImgBack is the only reference to it here.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call super, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeWorkDetailFragment target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment no longer references its old views, and any use of
        // these fields fails with a NullPointerException instead of touching a detached view.
        target.mTvTaskTitle = null;
        target.mTvTaskContent = null;
        target.mTvTaskEndTime = null;
        target.mLLTaskVoice = null;
        target.mLLTaskPic = null;
        target.mLLTaskFile = null;
        target.mLLTaskTestOnline = null;
        target.mViewLineVoice = null;
        target.mViewLinePic = null;
        target.mViewLineFile = null;
        target.mViewLineTestOnline = null;
        target.mGridTaskVoice = null;
        target.mGridTaskPic = null;
        target.mListTaskFile = null;
        target.mListTaskTestOnline = null;
        target.mEditTaskUploadContent = null;
        target.mTvRecordVoice = null;
        target.mGridTaskUploadVoice = null;
        target.mTvTaskPic = null;
        target.mGridTaskUploadPic = null;
        target.mLLSubmitVoice = null;
        target.mLLSubmitPic = null;
        target.mLLSubmitVoice1 = null;
        target.mLLSubmitPic1 = null;
        target.mTvSubmit = null;
        target.mTvTitleVoice1 = null;
        target.mTvTitlePic1 = null;
        target.mViewLineSubmitVoice1 = null;
        target.mViewLineSubmitVoice2 = null;
        target.mViewLineSubmitPic = null;
        target.mLLTeacherCheckContent = null;
        target.mTvTeacherCheckContent = null;
        target.mTvWorkGrade = null;

        // Listeners are removed through the views held here, because three of the fragment fields
        // pointing at them were nulled above and the back image never had one.
        viewTaskVoice.setOnClickListener(null);
        viewTaskVoice = null;
        viewTaskPic.setOnClickListener(null);
        viewTaskPic = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
