/*
 * Builds the parent home screen: a header with name, time tag, today's date and the bound child's
 * name, a collapsible organisation picker, a paged class list with pull-to-refresh and load-more,
 * and a to-do list. initView builds the adapters over lists this fragment owns, creates the
 * presenter and asks it for organisations and the first to-do page. The presenter's results come
 * back through the IHomeParentView methods. initOrgList then loads the class list, while
 * selectOrg, the pull handlers and onLoadMoreFailed move mPage and orgId, which every class-list
 * request sends. refreshClassList and refreshHomeTodo merge results by page number.
 */
package com.lanrivo.school.student.home.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.common.library.util.PersistenceObject;
import com.common.library.util.TimeUtil;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.adapter.HomeParentClassAdapter;
import com.lanrivo.school.student.home.adapter.HomeTodoAdapter;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.model.ParentClassResponse;
import com.lanrivo.school.student.home.presenter.HomeParentPresenter;
import com.lanrivo.school.student.home.view.IHomeParentView;
import com.lanrivo.school.student.my.adapter.HomeSelectOrgAdapter;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.my.model.SelectOrgResponse;
import com.lanrivo.school.student.widget.FlowLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeParentFragment extends BaseFragment implements IHomeParentView {

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time_tag)
    TextView mTvTimeTag;

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_stu_name)
    TextView mTvStuName;
    @BindView(R.id.tv_org_select)
    TextView mTvOrgSelect;
    @BindView(R.id.rv_org_select)
    RecyclerView mRvOrgSelect;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.list_view_todo)
    ListView mListViewTodo;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.img_no_data1)
    ImageView img_no_data1;

    private Unbinder unbinder;
    private HomeParentPresenter mPresenter;
    private HomeSelectOrgAdapter mOrgAdapter;
    /**
     * Backs the org adapter, and is cleared and refilled in place so the adapter keeps the same
     * list instance.
     */
    private List<SelectOrgResponse> orgList;

    private HomeParentClassAdapter mAdapter;
    private List<ParentClassResponse> mData;

    private HomeTodoAdapter mTodoAdapter;
    private List<HomeTodoResponse> mTodoData;

    /**
     * Zero-based page of the class list: at 0 the next result replaces the list, and at higher
     * values it is appended.
     */
    private int mPage;
    private int mTodoPage = 0;

    /**
     * Stays -1 until an organisation is picked, and in that case is sent as the string "-1".
     */
    private int orgId = -1;

    public static HomeParentFragment newInstance() {
        HomeParentFragment homeParentFragment = new HomeParentFragment();
        return homeParentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_parent, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initView() {
        orgList = new ArrayList<>();
        mOrgAdapter = new HomeSelectOrgAdapter(getContext(), orgList, this);
        FlowLayoutManager manager = new FlowLayoutManager();
        mRvOrgSelect.setLayoutManager(manager);
        mRvOrgSelect.setAdapter(mOrgAdapter);

        mData = new ArrayList<>();
        mAdapter = new HomeParentClassAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        mTodoData = new ArrayList<>();
        mTodoAdapter = new HomeTodoAdapter(getContext(), mTodoData);
        mListViewTodo.setAdapter(mTodoAdapter);
        mPresenter = new HomeParentPresenter(getContext(), this, this);
        mPresenter.getOrg();
        mPresenter.getTodo(mTodoPage);

        // The profile is read from local persistence under the "profile" key; with no child_info a
        // toast is shown and the student label keeps its layout text.
        ProfileResponse response = PersistenceObject.readObject(getContext(), "profile", ProfileResponse.class);
        mTvName.setText(mPresenter.getName());
        mTvTimeTag.setText(mPresenter.getTimeTag());
        mTvTime.setText(TimeUtil.getTime2String(System.currentTimeMillis(), "yyyy年MM月dd日"));
        if (response.getChild_info()==null){
            ToastUtils.show("未绑定孩子");
        }else{
            mTvStuName.setText(response.getChild_info().getRealName() + "学习情况");
        }

        PtrDefaultHandler2 mPtrHandler = new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more asks for the next page, and if that fails onLoadMoreFailed steps mPage
                // back.
                mPage++;
                mPresenter.getClassList(mPage, "" + orgId);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 0, which makes refreshClassList clear the list before
                // adding the result.
                mPage = 0;
                mPresenter.getClassList(mPage, "" + orgId);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Both checks pass mListView instead of the content view, so pull gestures depend
                // on the class list's scroll position.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        };
        mPtrFrame.setPtrHandler(mPtrHandler);
    }

    @OnClick({R.id.tv_org_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_org_select:
                // The picker's visibility decides the direction: visible means collapse, and
                // anything else means expand.
                if (mRvOrgSelect.getVisibility() == View.VISIBLE) {
                    hideSelectOrg();
                } else {
                    showSelectOrg();
                }
                break;
        }
    }

    @Override
    public void initOrgList(List<SelectOrgResponse> orgs) {
        orgList.clear();
        orgList.addAll(orgs);
        // The previous selection is reset because the list contents changed, and the class list is
        // then loaded for the current page and orgId, which is "-1" on first load.
        mOrgAdapter.resetSelect();
        mOrgAdapter.notifyDataSetChanged();
        mPresenter.getClassList(mPage, "" + orgId);
    }

    @Override
    public void selectOrg(int id, String name) {
        // Switching organisation starts the class list over at page 0, so the old organisation's
        // items are cleared.
        mPage = 0;
        orgId = id;
        mPresenter.getClassList(mPage, "" + orgId);
        mTvOrgSelect.setText(name);
        hideSelectOrg();
    }

    @Override
    public void onLoadMoreFailed() {
        // Steps the page back so the next load-more asks for the same page again, e.g. a failed
        // page 3 leaves mPage at 2 and the retry requests 3; page 0 is not decremented.
        mPtrFrame.refreshComplete();
        if (mPage > 0) {
            mPage--;
        }
    }

    @Override
    public void refreshClassList(List<ParentClassResponse> classs) {
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Trace: page 0 with [a,b] clears the list and shows a,b; page 1 with [c] appends to give
        // a,b,c; page 2 with an empty or null result shows a "no more data" toast, keeps a,b,c and
        // leaves mPage at 2.
        if (mPage == 0) {
            mData.clear();
        }
        if (mPage > 0 && CollectionUtils.isNullOrEmpty(classs)) {
            ToastUtils.show("没有数据了");
        } else {
            if (classs != null) {
                mData.addAll(classs);
            }
            // The empty image is shown only when nothing is left in the list after merging.
            if (mData.size() == 0) {
                img_no_data.setVisibility(View.VISIBLE);
            } else {
                img_no_data.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshHomeTodo(List<HomeTodoResponse> classs) {
        if (mTodoData == null) {
            mTodoData = new ArrayList<>();
        }
        if (mTodoPage == 0) {
            mTodoData.clear();
        }
        // Follows the same merge rules as refreshClassList, but the to-do adapter is notified only
        // when the list is non-empty; an empty result just shows img_no_data1.
        if (mTodoPage > 0 && CollectionUtils.isNullOrEmpty(classs)) {
            ToastUtils.show("没有数据了");
        } else {
            if (classs != null) {
                mTodoData.addAll(classs);
            }

            if (mTodoData.size() == 0) {
                img_no_data1.setVisibility(View.VISIBLE);
            } else {
                img_no_data1.setVisibility(View.GONE);
                mTodoAdapter.notifyDataSetChanged();
            }
        }
    }


    private void showSelectOrg() {
        // Expands from 0 to 200dp over 300 ms, and the view is made visible first so the growing
        // height can be seen.
        final int endHigh = dp2px(200);
        final ValueAnimator animator = ValueAnimator.ofInt(0, endHigh);
        mRvOrgSelect.setVisibility(View.VISIBLE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the layout params and requests a
                // layout so the views below move with it.
                mRvOrgSelect.getLayoutParams().height = (int) animator.getAnimatedValue();
                mRvOrgSelect.requestLayout();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    private void hideSelectOrg() {
        final int endHigh = dp2px(200);
        // Collapses from the full 200dp whatever the current height, and sets GONE only at the end
        // so the picker then leaves the layout.
        final ValueAnimator animator = ValueAnimator.ofInt(endHigh, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRvOrgSelect.getLayoutParams().height = (int) animator.getAnimatedValue();
                mRvOrgSelect.requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRvOrgSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(300);
        animator.start();
    }

    protected int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 200dp at density 1.5
        // gives 300, and 7dp gives 10.5 + 0.5 = 11.
        return (int) (dp * density + 0.5f);
    }
}
