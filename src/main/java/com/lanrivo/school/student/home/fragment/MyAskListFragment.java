/*
 * Shows a paged list of the user's asked questions, with pull-down refresh and pull-up loading.
 * onCreateView binds the views and calls initView, which sets up an adapter over mData, requests
 * page 0 through getAskList and installs the pull handler. Each successful response goes to
 * refreshAskList, which clears the list on page 0, appends on later pages and shows or hides the
 * empty-state image. The pull handler, the request and its error handler all share mPage, so its
 * value when a response arrives decides whether the list is replaced or extended.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.adapter.MyAskListAdapter;
import com.lanrivo.school.student.home.model.AskResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAskListFragment extends BaseFragment {

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    /**
     * The same list object given to the adapter's constructor; refreshAskList changes it in place
     * and then notifies the adapter.
     */
    private List<AskResponse> mData;
    private MyAskListAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * Zero-based page index sent with each request. Pull-up raises it by one, pull-down resets it
     * to 0, and a failed request on a page above 0 lowers it again.
     */
    private int mPage;


    public static MyAskListFragment newInstance() {
        MyAskListFragment fragment = new MyAskListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_ask_list, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back navigation goes through the switch callback obtained from HomeActivity.
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the empty list and adapter and starts the first load, then installs the pull handler,
     * whose callbacks call getAskList again after changing the page.
     */
    private void initView() {
        mData = new ArrayList<>();
        mAdapter = new MyAskListAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        mPage = 0;
        // Loads page 0 right away; the handler installed next only serves later pull gestures.
        getAskList();
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The page is advanced before the request so getAskList sends the next index; e.g.
                // after pages 0 and 1 are shown, a pull-up requests page 2.
                mPage++;
                getAskList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getAskList();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Scroll checks are made against the list view instead of the content view passed
                // in, so whether a pull can start depends on the list itself.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        });

    }

    /**
     * 刷新列表
     * @param data
     */
    public void refreshAskList(List<AskResponse> data) {
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mPage == 0) {
            mData.clear();
        }
        // On a later page, a null or empty result only shows a "no more data" toast; the rows and
        // the empty-state image stay as they were.
        if (mPage > 0 && CollectionUtils.isNullOrEmpty(data)) {
            ToastUtils.show("没有数据了");
        } else {
            // On page 0 a null result leaves the list empty, so the empty-state image is shown
            // below.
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

    /**
     * 获取提问列表
     */
    public void getAskList() {
        // The token is sent as read from Prefs, together with the page index and
        // Config.httpRequestBaseData; the chain is composed with bindToLifecycle first.
        ServiceManager.getApiService().getMyAskList(mPage, Config.httpRequestBaseData,
                Prefs.with(getContext()).read("token"))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<List<AskResponse>>() {
                    @Override
                    protected void onSuccess(List<AskResponse> askListResponses) {
                        refreshAskList(askListResponses);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page advance from a failed pull-up so the next pull-up asks
                        // for the same page again; e.g. a failure on page 2 returns mPage to 1.
                        // Page 0 stays at 0.
                        if (mPage > 0) {
                            mPage--;
                        }
                        // Ends the pull indicator here, because refreshAskList, which normally
                        // does this, is not reached on failure.
                        mPtrFrame.refreshComplete();
                    }
                });
    }
}
