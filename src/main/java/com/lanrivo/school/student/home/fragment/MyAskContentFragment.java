/*
 * Shows the consultation thread between the student and one teacher, lets the student switch
 * teacher from a sliding drop-down list and send a new question. The teacher id and name travel in
 * the fragment arguments: onCreate reads them, onCreateView binds views and calls initView, which
 * creates the presenter and requests page 0 when a teacher is set. The presenter answers through
 * refreshAskDetail, refreshMyTeachers and sendSuccess, which update the lists the two adapters
 * were built on and then notify the adapter. mPage, teacherId and teacherName are shared by the
 * pull handler, the teacher picker and the send action.
 */
package com.lanrivo.school.student.home.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.util.CollectionUtils;
import com.common.library.util.PersistenceObject;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.adapter.MyAskDetailAdapter;
import com.lanrivo.school.student.home.adapter.MyTeacherAdapter;
import com.lanrivo.school.student.home.model.AskResponse;
import com.lanrivo.school.student.home.model.MyTeacherResponse;
import com.lanrivo.school.student.home.presenter.MyAskContentPresenter;
import com.lanrivo.school.student.home.view.IMyAskContentView;
import com.lanrivo.school.student.my.model.ProfileResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/****
 * 咨询详情页Fragment
 */
public class MyAskContentFragment extends BaseFragment implements IMyAskContentView {

    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.list_view)
    ListView mListViewAsk;

    @BindView(R.id.list_view_teacher)
    ListView mListViewTeacher;

    @BindView(R.id.et_send_content)
    EditText mEditSendContent;

    /**
     * Same list instance the teacher adapter was built on; it is cleared and refilled in place,
     * never reassigned. Once non-empty, the picker opens without a new request.
     */
    private List<MyTeacherResponse> myTeacherResponses;
    private MyTeacherAdapter myTeacherAdapter;

    private MyAskContentPresenter mPresenter;

    private MyAskDetailAdapter mAskDetailAdapter;

    private List<AskResponse> askResponses;

    /**
     * Zero-based page passed to the presenter; refresh and a teacher change reset it to 0,
     * load-more increments it.
     */
    private int mPage;

    /**
     * Empty and "0" both mean no teacher; the first fetch and the send check test for both.
     */
    private String teacherId;

    private String teacherName;

    private Unbinder unbinder;

    /**
     * The values go into the arguments, which the framework restores when it re-creates the
     * fragment.
     */
    public static MyAskContentFragment newInstance(String teacherId, String teacherName) {

        MyAskContentFragment fragment = new MyAskContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", teacherId);
        bundle.putString("teacherName", teacherName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With a default given, Bundle.getString returns "" both when the key is absent and
            // when it maps to null.
            this.teacherId = bundle.getString("teacherId", "");
            if (!StringUtils.isNullOrEmpty(this.teacherId) || !"0".equals(this.teacherId)) {
                this.teacherName = bundle.getString("teacherName", "");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ask_content, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The app-wide attention-dialog flag is off while this screen is resumed and back on after
     * onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().setShowAttentionDialog(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        App.getInstance().setShowAttentionDialog(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initView() {

        mPresenter = new MyAskContentPresenter(getContext(), this, this);

        // Only a real teacher id triggers the first fetch; with none, the input box stays hidden
        // until a teacher is picked.
        mPage = 0;
        if (!StringUtils.isNullOrEmpty(teacherId) && !"0".equals(teacherId)) {
            mPresenter.getAskContent(mPage, teacherId);
            mTvTeacherName.setText(teacherName + "  老师");
        } else {
            mEditSendContent.setVisibility(View.GONE);
        }

        myTeacherResponses = new ArrayList<>();
        // Picking a teacher collapses the list, writes the new id and name back into the arguments
        // so onCreate reads them on re-creation, refetches from page 0 and reveals the input box.
        myTeacherAdapter = new MyTeacherAdapter(getContext(), myTeacherResponses, new MyTeacherAdapter.ItemClickCallBack() {
            @Override
            public void selectItem(MyTeacherResponse homeTeacherResponse) {
                hideSelectTeacher();
                teacherId = homeTeacherResponse.getTeacherid();
                teacherName = homeTeacherResponse.getReal_name();
                Bundle bundle = new Bundle();
                bundle.putString("teacherId", teacherId);
                bundle.putString("teacherName", teacherName);
                setArguments(bundle);
                mPage = 0;
                mTvTeacherName.setText(teacherName + "  老师");
                mPresenter.getAskContent(mPage, teacherId);
                mEditSendContent.setVisibility(View.VISIBLE);
            }
        });
        mListViewTeacher.setAdapter(myTeacherAdapter);

        askResponses = new ArrayList<>();
        mAskDetailAdapter = new MyAskDetailAdapter(getContext(), askResponses);
        mListViewAsk.setAdapter(mAskDetailAdapter);

        // Mode NONE keeps the frame from starting pull-to-refresh or load-more, so the handler
        // stays idle while this mode holds.
        mPtrFrame.setMode(PtrFrameLayout.Mode.NONE);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // refreshAskDetail replaces the whole list, so a later page replaces the shown
                // items instead of being appended.
                mPage++;
                mPresenter.getAskContent(mPage, teacherId);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                mPresenter.getAskContent(mPage, teacherId);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mListViewAsk, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListViewAsk, header);
            }
        });

        mEditSendContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the send action is consumed; other actions return false and keep default
                // handling. The teacher check runs first, so with no teacher the user sees that
                // prompt even when the text is also empty.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    flag = true;
                    String content = mEditSendContent.getText().toString();
                    if (StringUtils.isNullOrEmpty(teacherId) || "0".equals(teacherId)) {
                        ToastUtils.show("请选择咨询老师");
                    } else if (StringUtils.isNullOrEmpty(content)) {
                        ToastUtils.show("请输入咨询内容");
                    } else {
                        mPresenter.sendAsk(teacherId, content);
                    }
                }
                return flag;
            }
        });
    }

    /**
     * Grows the list from 0 to 300 dp over the animator's default duration; at density 2,
     * dp2px(300) is 600.5 and the last frame casts it to a height of 600 px.
     */
    private void showSelectTeacher() {
        mListViewTeacher.setVisibility(View.VISIBLE);
        float high = dp2px(300f);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, high);
        // The same LayoutParams object is changed and set again each frame, which makes the list
        // lay out at the new height.
        final ViewGroup.LayoutParams params = mListViewTeacher.getLayoutParams();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                params.height = (int) value;
                mListViewTeacher.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Shrinks over 500 ms and sets GONE only when the animation ends, so the list still reports
     * VISIBLE while shrinking.
     */
    private void hideSelectTeacher() {
        float high = dp2px(300f);
        ValueAnimator animator = ValueAnimator.ofFloat(high, 0f);
        animator.setDuration(500);
        final ViewGroup.LayoutParams params = mListViewTeacher.getLayoutParams();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                params.height = (int) value;
                mListViewTeacher.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mListViewTeacher.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * The added 0.5 makes a later int cast round instead of truncate: 101 dp at density 1.5 is
     * 151.5, plus 0.5 casts to 152.
     */
    public float dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    @OnClick({R.id.img_back, R.id.tv_all_ask, R.id.ll_select_teacher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;

            case R.id.tv_all_ask:
                HomeActivity.getMainFragmentSwitchCallBack().jumpAskList();
                break;

            case R.id.ll_select_teacher:
                if (mListViewTeacher.getVisibility() == View.VISIBLE) {
                    hideSelectTeacher();
                } else {
                    // The teacher list is fetched only while it is empty; refreshMyTeachers opens
                    // the picker once data arrives.
                    if (CollectionUtils.isNullOrEmpty(myTeacherResponses)) {
                        // 获取老师列表
                        mPresenter.getMyTeacher();
                    } else {
                        showSelectTeacher();
                    }
                }
                break;

        }
    }

    @Override
    public void refreshAskDetail(List<AskResponse> askResponses) {
        this.askResponses.clear();
        if (!CollectionUtils.isNullOrEmpty(askResponses)) {
            this.askResponses.addAll(askResponses);
        }
        mAskDetailAdapter.notifyDataSetChanged();
        // When opened with an id but no name, the header uses the first message sent by a teacher
        // (is_teacher 1) that carries a user name.
        if (StringUtils.isNullOrEmpty(teacherName) && !StringUtils.isNullOrEmpty(teacherId)) {
            for (int i = 0; i < this.askResponses.size(); i++) {
                if (this.askResponses.get(i).getIs_teacher() == 1 && !StringUtils.isNullOrEmpty(this.askResponses.get(i).getUser_name())) {
                    mTvTeacherName.setText(this.askResponses.get(i).getUser_name() + "  老师");
                    break;
                }
            }
        }
    }

    @Override
    public void refreshMyTeachers(List<MyTeacherResponse> myTeacherResponses) {
        this.myTeacherResponses.clear();
        if (myTeacherResponses != null) {
            this.myTeacherResponses.addAll(myTeacherResponses);
        }
        // Empty or null results show an enroll-first prompt and leave the picker closed; otherwise
        // the adapter is notified and the list slides open.
        if (CollectionUtils.isNullOrEmpty(this.myTeacherResponses)) {
            ToastUtils.show("未查找到已报名的老师，请先报名");
            return;
        }
        myTeacherAdapter.notifyDataSetChanged();
        showSelectTeacher();
    }

    @Override
    public void sendSuccess(HttpBaseResponse response, String content) {
        // The sent message is shown locally instead of refetching: a student entry (is_teacher 0)
        // with the text, the avatar from the saved "profile" object and the time in whole seconds
        // as a string, e.g. 1234567 ms gives "1234".
        mEditSendContent.setText("");
        AskResponse askResponse = new AskResponse();
        askResponse.setIs_teacher(0);
        askResponse.setSubject(content);
        ProfileResponse profileResponse = PersistenceObject.readObject(getContext(), "profile", ProfileResponse.class);
        askResponse.setAvatar(profileResponse.getAvatar());
        askResponse.setCreateTime(System.currentTimeMillis() / 1000 + "");
        askResponses.add(askResponse);
        mAskDetailAdapter.notifyDataSetChanged();
    }

}
