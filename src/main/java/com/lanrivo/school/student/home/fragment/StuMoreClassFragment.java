/*
 * Shows the parent's other classes in a grid, filtered by a chosen organisation, with
 * pull-to-refresh and load-more paging. Setting up the view first fetches the organisation list,
 * puts two fixed entries in front of it (ids -1 and 0) and then loads page 0 of classes for the
 * current org id. Picking an organisation in the collapsible flow list resets the page, reloads
 * and folds the list away with a height animation. Every class request shares mPage and orgId:
 * success goes through refreshClassList, which clears on page 0 and appends otherwise, and a
 * failed page request steps mPage back.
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
import android.widget.GridView;
import android.widget.ImageView;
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
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.adapter.HomeParentClassAdapter;
import com.lanrivo.school.student.home.model.ParentClassResponse;
import com.lanrivo.school.student.my.adapter.HomeSelectOrgAdapter;
import com.lanrivo.school.student.my.model.SelectOrgResponse;
import com.lanrivo.school.student.widget.FlowLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他班级
 */
public class StuMoreClassFragment extends BaseFragment {
    private HomeParentClassAdapter mAdapter;
    private List<ParentClassResponse> mData;
    private Unbinder unbinder;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.list_view)
    GridView mListView;
    @BindView(R.id.tv_org_select)
    TextView mTvOrgSelect;
    /**
     * Zero-based page index of the last class request; refresh and org changes set it to 0 and
     * load-more adds one.
     */
    private int mPage;
    /**
     * Starts at -1, the id of the first fixed entry that getOrg prepends, so the first load asks
     * for that entry before anything is picked.
     */
    private int orgId = -1;

    @BindView(R.id.rv_org_select)
    RecyclerView mRvOrgSelect;

    public static StuMoreClassFragment newInstance() {
        return new StuMoreClassFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stu_home_more_class, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in onCreateView; they are null after this call.
        unbinder.unbind();
    }


    private void initView() {
        // The adapters keep these same list objects, so later loads change their contents in place
        // and only call notifyDataSetChanged.
        mData = new ArrayList<>();
        mAdapter = new HomeParentClassAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        orgList = new ArrayList<>();
        mOrgAdapter = new HomeSelectOrgAdapter(getContext(), orgList, null);
        // Each org row's tag holds its SelectOrgResponse; the matching index is found by org id
        // and marked selected. Any exception here, such as a tag of another type, is only printed.
        mOrgAdapter.setmItemClickCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SelectOrgResponse orgResponse = (SelectOrgResponse) v.getTag();
                    selectOrg(orgResponse.getOrg_id(), orgResponse.getOrg_name());
                    for (int i = 0; i < orgList.size(); i++) {
                        SelectOrgResponse selectOrgResponse = orgList.get(i);
                        if (selectOrgResponse.getOrg_id() == orgResponse.getOrg_id()) {
                            mOrgAdapter.resetSelect(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        manager = new FlowLayoutManager();
        mRvOrgSelect.setLayoutManager(manager);
        mRvOrgSelect.setAdapter(mOrgAdapter);
        // Starts the org request right away; the class list itself is first loaded from
        // initOrgList once the orgs arrive.
        getOrg();

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Asks for the next page, which refreshClassList appends; if the request fails,
                // onError steps mPage back.
                mPage++;
                getClassList(mPage, orgId + "");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getClassList(mPage, orgId + "");
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The content view passed in is swapped for the grid, so pull gestures are allowed
                // only by the grid's scroll position.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        });
    }

    @OnClick(R.id.tv_org_select)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_org_select:
                // Toggles the org list by its current visibility; hideSelectOrg sets it to GONE
                // only when its animation ends.
                if (mRvOrgSelect.getVisibility() == View.VISIBLE)
                    hideSelectOrg();
                else
                    showSelectOrg();
                break;
        }
    }

    private HomeSelectOrgAdapter mOrgAdapter;
    private List<SelectOrgResponse> orgList;
    private FlowLayoutManager manager;


    /**
     * Replaces the org entries, clears the selection mark and then loads classes for the page and
     * org id already held.
     */
    public void initOrgList(List<SelectOrgResponse> data) {
        orgList.clear();
        orgList.addAll(data);
        mOrgAdapter.resetSelect();
        mOrgAdapter.notifyDataSetChanged();
        getClassList(mPage, orgId + "");
    }

    /**
     * Changing the org always starts again from page 0, so refreshClassList clears the old rows
     * before adding the new ones.
     */
    public void selectOrg(int org_id, String org_name) {
        mPage = 0;
        orgId = org_id;
        getClassList(mPage, orgId + "");
        mTvOrgSelect.setText(org_name);
        hideSelectOrg();
    }


    /**
     * Ends the pull indicator first, so it stops even when the method returns early.
     */
    public void refreshClassList(List<ParentClassResponse> data) {
        mPtrFrame.refreshComplete();
        if (mData == null) mData = new ArrayList<>();
        if (mPage == 0) {
            mData.clear();
        }
        // An empty later page keeps the rows already shown and only shows a toast; on page 0 an
        // empty result falls through, leaves the list cleared and shows the no-data image.
        if (mPage > 0 && CollectionUtils.isNullOrEmpty(data)) {
            ToastUtils.show("没有数据了");
            return;
        }
        if (data != null) {
            mData.addAll(data);
        }
        if (mData.size() == 0)
            img_no_data.setVisibility(View.VISIBLE);
        else
            img_no_data.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }


    private void showSelectOrg() {
        // INVISIBLE still takes part in layout, so the flow manager can measure the rows; the 200
        // ms delay gives that layout time to run before the height is read.
        mRvOrgSelect.setVisibility(View.INVISIBLE);
        mRvOrgSelect.requestLayout();
        mRvOrgSelect.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRvOrgSelect.setVisibility(View.VISIBLE);
                // Target height is the flow manager's measured content height plus 30 dp of extra
                // space.
                int high = manager.getTotalHeight() + dp2px(30);

                // Grows the height from 0 to the target over 300 ms, setting the layout height and
                // asking for layout on each frame.
                final ValueAnimator animator = ValueAnimator.ofInt(0, high);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mRvOrgSelect.getLayoutParams().height = (int) animator.getAnimatedValue();
                        mRvOrgSelect.requestLayout();
                    }
                });
                animator.setDuration(300);
                animator.start();
            }
        }, 200);


    }

    private void hideSelectOrg() {
        // Starts from the same height that showSelectOrg opens to, so opening and closing mirror
        // each other.
        int high = manager.getTotalHeight() + dp2px(30);

        final ValueAnimator animator = ValueAnimator.ofInt(high, 0);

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
                // GONE is set only when the animation ends, so the list keeps its space while it
                // shrinks.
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

    /**
     * Rounds to the nearest pixel; for example 30 dp at density 2.0 gives 30 × 2.0 + 0.5 = 60.5,
     * truncated to 60, and at density 1.5 it gives 45.
     */
    protected int dp2px(int dp) {
        final float scale = getResources()
                .getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void getOrg() {
        // Starts the pull indicator straight away; the class response or its error is what later
        // calls refreshComplete.
        mPtrFrame.autoRefresh();
        ServiceManager
                .getApiService()
          .parentGetOrgList(Config.httpRequestBaseData,Prefs.with(getContext()).read("token"))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.<List<SelectOrgResponse>>transformer())
                .subscribe(new BaseObserver<List<SelectOrgResponse>>() {
                    @Override
                    protected void onSuccess(List<SelectOrgResponse> selectOrgResponses) {
                        // Each insert is at index 0, so the -1 entry ends up first and the 0 entry
                        // second, ahead of the server's orgs.
                        selectOrgResponses.add(0, new SelectOrgResponse("个人", 0));
                        selectOrgResponses.add(0, new SelectOrgResponse("全部", -1));
                        initOrgList(selectOrgResponses);
                    }
                });
    }

    /**
     * The org id goes to the server as text, so -1 is sent as "-1".
     */
    public void getClassList(int page, String orgId) {
        ServiceManager
                .getApiService()
                .parentGetClassList(orgId, page,Config.httpRequestBaseData,Prefs.with(getContext()).read("token"))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.<List<ParentClassResponse>>transformer())
                .compose(new DialogTransformer(getContext()).<List<ParentClassResponse>>transformer())
                .subscribe(new BaseObserver<List<ParentClassResponse>>() {
                    @Override
                    protected void onSuccess(List<ParentClassResponse> myClassResponses) {

                        refreshClassList(myClassResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPtrFrame.refreshComplete();
                        // Steps the shared page back to the one before the failed request; for
                        // example, if page 3 fails mPage becomes 2, so the next load-more asks for
                        // page 3 again.
                        if (page > 0) mPage = page - 1;
                    }
                });
    }
}
