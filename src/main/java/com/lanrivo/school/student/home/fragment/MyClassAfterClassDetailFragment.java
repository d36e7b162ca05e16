/*
 * Shows one class's details and a paged list of its live sessions, all built from a
 * MyClassResponse passed in through the fragment arguments. newInstance stores that object in a
 * Bundle and onCreate reads it back, so the fragment must be made through newInstance before its
 * view is created. initView then fills the header text and the teacher avatar from the object and
 * starts the paged request. getClassLive and refreshList share mPage and mData: page 0 replaces
 * the list, later pages append, and a failed page is rolled back. The buttons pass the class
 * object or its id to navigation callbacks obtained from HomeActivity.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.common.library.widget.NoScrollListView;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.adapter.ClassAfterClassLiveListAdapter;
import com.lanrivo.school.student.home.model.LiveListenResponse;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyClassAfterClassDetailFragment extends BaseFragment{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_class_time)
    TextView mTvClassTime;
    @BindView(R.id.tv_class_times)
    TextView mTvCLassTimes;
    @BindView(R.id.img_teacher_icon)
    CircleImageView mImgTeacherIcon;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.list_view)
    NoScrollListView mListView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    /**
     * Read from the arguments in onCreate. It stays null if the fragment was not built through
     * newInstance, yet initView, onClick and getClassLive all dereference it.
     */
    private MyClassResponse myClassResponse;

    private Unbinder unbinder;
    /**
     * Zero-based page index for getClassLive. Pull-up raises it, pull-down resets it, and it is
     * lowered again when a page above 0 fails.
     */
    private int mPage = 0;
    private List<LiveListenResponse> mData;
    private ClassAfterClassLiveListAdapter mAdapter;

    public static MyClassAfterClassDetailFragment newInstance(MyClassResponse myClassResponse) {
        MyClassAfterClassDetailFragment fragment = new MyClassAfterClassDetailFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key that onCreate reads back; the object must be Serializable for
        // putSerializable.
        bundle.putSerializable("myClassResponse", myClassResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Done in onCreate so the object is set before onCreateView calls initView.
            myClassResponse = (MyClassResponse) bundle.getSerializable("myClassResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_class_after_class_detail, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.img_back, R.id.tv_task, R.id.img_class_detail, R.id.tv_study_report, R.id.tv_test_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            case R.id.tv_task:
                HomeActivity.getMainFragmentSwitchCallBack().jumpMyClassTaskList(myClassResponse);
                break;
            case R.id.img_class_detail:
                // Only the class id is passed here, while the other targets receive the whole
                // class object.
                HomeActivity.getMainFragmentSwitchCallBack().jumpClassDetail(myClassResponse.getClassid());
                break;
            case R.id.tv_test_online:
                HomeActivity.getMainFragmentSwitchCallBack().jumpMyClassTestOnlineList(myClassResponse);
                break;
            case R.id.tv_study_report:
                HomeActivity.getMainFragmentSwitchCallBack().jumpMyClassTrends(myClassResponse);
                break;
            default:
                break;
        }
    }

    private void initView() {
        mTvTitle.setText(myClassResponse.getClass_name());
        mTvClassName.setText(myClassResponse.getClass_name());
        // Takes the first ten characters of each date, expected as year, month and day separated
        // by hyphens, and splits them; index 1 is the month and index 2 the day. A date shorter
        // than ten characters throws StringIndexOutOfBoundsException, and fewer than three parts
        // throws ArrayIndexOutOfBoundsException below.
        String[] strings1 = myClassResponse.getStart_date().substring(0, 10).split("-");
        String[] strings2 = myClassResponse.getEnd_date().substring(0, 10).split("-");
        // Builds the range as month月day日-month月day日 for start and end. The year is dropped, and
        // month and day keep any leading zero from the source string.
        mTvClassTime.setText(strings1[1] + "月" + strings1[2] + "日" + "-" + strings2[1] + "月" + strings2[2] + "日");
        mTvCLassTimes.setText(myClassResponse.getLesson_time() + " " + "课时");
        mTvTeacherName.setText(myClassResponse.getTeacher_name());
        // The default teacher head image is shown while the avatar loads and again if it fails to
        // load.
        Picasso.with(getContext()).load(myClassResponse.getTeacher_avatar())
                .error(R.mipmap.icon_teacher_head_defult)
                .placeholder(R.mipmap.icon_teacher_head_defult)
                .into(mImgTeacherIcon);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                mPage++;
                getClassLive();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getClassLive();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The list is a NoScrollListView inside a ScrollView, so whether a pull can start
                // is judged by the ScrollView rather than the content view passed in.
                return super.checkCanDoLoadMore(frame, mScrollView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mScrollView, header);
            }
        });

        mData = new ArrayList<>();
        // The adapter also receives this fragment, along with the shared list.
        mAdapter = new ClassAfterClassLiveListAdapter(getContext(), mData, this);
        mListView.setAdapter(mAdapter);
        mPage = 0;
        // Requested last, after the adapter exists, so refreshList can call notifyDataSetChanged
        // on it.
        getClassLive();
    }

    /**
     * Called with each successful page. It ends the pull indicator, empties the list first on page
     * 0, and only shows a "no more data" toast for a null or empty later page. Otherwise it
     * appends the results and shows the empty-state image only while the list has no rows.
     */
    public void refreshList(List<LiveListenResponse> data) {
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mPage == 0) {
            mData.clear();
        }
        if (mPage > 0 && CollectionUtils.isNullOrEmpty(data)) {
            ToastUtils.show("没有数据了");
        } else {
            if (data != null) {
                mData.addAll(data);
            }
            if (mData.size() == 0) {
                img_no_data.setVisibility(View.VISIBLE);
            } else {
                img_no_data.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    private void getClassLive() {
        // The stored token is URL-encoded with the platform default charset and sent with the
        // class id, page index and Config.httpRequestBaseData.
        ServiceManager.getApiService().getClassLive(myClassResponse.getClassid(), mPage, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<List<LiveListenResponse>>() {
                    @Override
                    protected void onSuccess(List<LiveListenResponse> liveListenResponses) {
                        refreshList(liveListenResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back a failed pull-up so the same page is requested next time;
                        // e.g. a failure on page 3 sets mPage to 2, and the next pull-up asks for
                        // 3 again.
                        if (mPage > 0) {
                            mPage--;
                        }
                        // refreshList is not reached on failure, so the pull indicator is ended
                        // here.
                        mPtrFrame.refreshComplete();
                        super.onError(e);
                    }
                });
    }
}
