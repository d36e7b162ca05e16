/*
 * Shows a student's home screen: the student's name and time tag from the presenter, today's date,
 * today's live lessons, a notice summary and a paged to-do list inside a pull-to-refresh frame.
 * onCreateView inflates and binds the layout, then initView builds adapters over the fragment's
 * own lists, creates a HomeStuPresenter with this fragment as its view, and requests live lessons,
 * the first to-do page and the notice counts. The IHomeStuView callbacks below take results and
 * replace or extend the lists in place before notifying the adapters. mTodoPage is shared by the
 * pull handler, refreshHomeTodo and onLoadMoreFailed, and tells the callbacks whether a result
 * replaces the list or is appended to it.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.util.CollectionUtils;
import com.common.library.util.TimeUtil;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.adapter.HomeAskListAdapter;
import com.lanrivo.school.student.home.adapter.HomeStuTodayLiveAdapter;
import com.lanrivo.school.student.home.adapter.HomeTodoAdapter;
import com.lanrivo.school.student.home.model.AskResponse;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.model.LiveListenResponse;
import com.lanrivo.school.student.home.model.NoticeContentResponse;
import com.lanrivo.school.student.home.model.StuHomeLiveResponse;
import com.lanrivo.school.student.home.presenter.HomeStuPresenter;
import com.lanrivo.school.student.home.view.IHomeStuView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeStudentFragment extends BaseFragment implements IHomeStuView {

    @BindView(R.id.tv_name)
    TextView mTvStuName;
    @BindView(R.id.tv_name1)
    TextView mTvStuName1;
    @BindView(R.id.tv_time_tag)
    TextView mTvTimeTag;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_live_count)
    TextView mTvLiveCount;
    @BindView(R.id.list_view_live)
    ListView mLiveListView;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.list_view_ask)
    ListView mAskListView;
    @BindView(R.id.tv_ask)
    TextView mTvAsk;
    @BindView(R.id.tv_todo_content)
    TextView mTvTodoContent;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.img_no_data1)
    ImageView img_no_data1;
    /**
     * Returned by the bind call in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    private HomeStuTodayLiveAdapter mLiveAdapter;
    /**
     * The live adapter holds this same list, so results are copied into it in place rather than
     * assigned as a new list.
     */
    private List<LiveListenResponse> mLiveData;

    private HomeAskListAdapter mAskAdapter;
    private List<AskResponse> askListData;
    private int mAskPage = 0;

    private HomeTodoAdapter mTodoAdapter;
    private List<HomeTodoResponse> mTodoData;
    /**
     * Zero-based index of the last requested to-do page: 0 makes the next result replace the list,
     * above 0 appends to it.
     */
    private int mTodoPage = 0;

    private HomeStuPresenter mPresenter;

    public static HomeStudentFragment newInstance() {
        HomeStudentFragment fragment = new HomeStudentFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_student, null);
        // Binding must come before initView, which reads the bound view fields right away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field and removes the tv_ask click listener that were set up in
        // onCreateView.
        unbinder.unbind();
    }

    private void initView() {
        mLiveData = new ArrayList<>();
        mLiveAdapter = new HomeStuTodayLiveAdapter(getContext(), mLiveData);
        mLiveListView.setAdapter(mLiveAdapter);

        mTodoData = new ArrayList<>();
        mTodoAdapter = new HomeTodoAdapter(getContext(), mTodoData);
        // The to-do list is shown in the list view bound to list_view_ask, which is also the view
        // the pull checks below test for scroll position.
        mAskListView.setAdapter(mTodoAdapter);

        mPresenter = new HomeStuPresenter(getContext(), this, this);
        mPresenter.getMyTodayLive();
        // Starts at page 0 so the first to-do result replaces, rather than extends, the list.
        mTodoPage = 0;
        mPresenter.getTodo(mTodoPage);
        mPresenter.getTodoContent();
        mTvStuName.setText(mPresenter.getName());
        mTvStuName1.setText(String.format("%s学习情况", mPresenter.getName()));
        mTvTimeTag.setText(mPresenter.getTimeTag());
        // Today's date in a year-month-day pattern, taken once when the view is built.
        mTvTime.setText(TimeUtil.getTime2String(System.currentTimeMillis(), "yyyy年MM月dd日"));

        mPtrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Moves to the next page before requesting it; if the request fails,
                // onLoadMoreFailed steps back, so page 2 failing returns to 1 and the next attempt
                // asks for 2 again.
                mTodoPage++;
                mPresenter.getTodo(mTodoPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Restarting at page 0 makes refreshHomeTodo clear the list before adding the
                // result.
                mTodoPage = 0;
                mPresenter.getTodo(mTodoPage);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Tests the to-do list view rather than the frame's content view, so the gesture
                // depends on that list's scroll position.
                return super.checkCanDoLoadMore(frame, mAskListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mAskListView, header);
            }
        });
    }

    @OnClick(R.id.tv_ask)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ask:
                // Switches to the ask screen through the static callback HomeActivity exposes.
                HomeActivity.getMainFragmentSwitchCallBack().jumpAskContent("", "");
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshLive(StuHomeLiveResponse data) {
        mTvLiveCount.setText(String.format("今日课程 %d堂课", data.getCount()));
        if (mLiveData == null) {
            mLiveData = new ArrayList<>();
        }
        // Clearing and refilling keeps the adapter's list reference valid while replacing all
        // rows.
        mLiveData.clear();
        mLiveData.addAll(data.getList());
        mLiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAskList(List<AskResponse> askListResponses) {
        mPtrFrame.refreshComplete();
        if (askListData == null) {
            askListData = new ArrayList<>();
        }

        if (mAskPage == 0) {
            askListData.clear();
        }

        // On a later page, an empty or null result shows a no-more-data toast and leaves the list
        // as it is; otherwise the rows are appended.
        if (mAskPage > 0 && CollectionUtils.isNullOrEmpty(askListResponses)) {
            ToastUtils.show("没有数据了");
        } else {
            askListData.addAll(askListResponses);
            mAskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreFailed() {
        // Stops the pull indicator so a failed request does not leave it spinning.
        mPtrFrame.refreshComplete();
        if (mTodoPage > 0) {
            mTodoPage--;
        }
    }

    @Override
    public void refreshHomeTodo(List<HomeTodoResponse> data) {
        // Ends the refresh animation first, so it stops whichever branch below runs.
        mPtrFrame.refreshComplete();
        if (mTodoData == null) {
            mTodoData = new ArrayList<>();
        }
        if (mTodoPage == 0) {
            mTodoData.clear();
        }
        // A later page with no rows only shows a toast and keeps the page number, so a load from
        // page 3 that comes back empty leaves mTodoPage at 3 and the next one asks for 4.
        if (mTodoPage > 0 && CollectionUtils.isNullOrEmpty(data)) {
            ToastUtils.show("没有数据了");
        } else {
            // Only page 0 gets here with null data, and the list then stays empty, so the
            // placeholder below is shown.
            if (data != null) {
                mTodoData.addAll(data);
            }
            // 以下是显示图片
            if (mTodoData.size() == 0) {
                img_no_data1.setVisibility(View.VISIBLE);
                mTodoAdapter.notifyDataSetChanged();
            } else {
                img_no_data1.setVisibility(View.GONE);
                mTodoAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void refreshNoticeContent(NoticeContentResponse noticeContentResponse) {
        // Builds the summary by concatenation from the pending-thing count and the unread-notice
        // count.
        mTvTodoContent.setText(
                "今天有" + noticeContentResponse.getThing() + "件事情需要处理，有" + noticeContentResponse.getNotice() + "条消息需要查看");
    }
}
