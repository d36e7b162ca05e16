/*
 * Shows a paged list of reminder items loaded from the API, with pull-down refresh and pull-up
 * load-more. initView builds the adapter over the shared mData list and sends the first request.
 * The pull handler then changes mPage and calls getTodoList, whose success path passes each page
 * to refreshHomeTodo. mPage is the shared state: page 0 replaces the list, a higher page appends
 * to it, and a failed request steps mPage back so the next load-more asks for the same page again.
 */
package com.lanrivo.school.student.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.lanrivo.school.student.home.adapter.HomeTodoAdapter1;
import com.lanrivo.school.student.home.model.HomeTodoResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息 -- 系统提醒
 */

public class NoticeMsgFragment extends BaseFragment {

    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.list_view)
    ListView mListView;


    /**
     * Zero-based page index sent with every request; reset to 0 on refresh and incremented before
     * a load-more.
     */
    private int mPage = 0;
    private HomeTodoAdapter1 mAdapter;
    /**
     * Backing list held by mAdapter by reference, so it is cleared and appended in place and
     * notifyDataSetChanged makes the list view show the change.
     */
    private List<HomeTodoResponse> mData;


    private Unbinder unbinder;


    public static NoticeMsgFragment newInstance() {

        NoticeMsgFragment fragment = new NoticeMsgFragment();

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notice_msg, null);
        // Views must be bound before initView runs, because initView uses mListView and mPtrFrame
        // straight away.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        mData = new ArrayList<>();
        mAdapter = new HomeTodoAdapter1(getContext(), mData);
        mListView.setAdapter(mAdapter);
        // Starting at page 0 makes the first response replace the list rather than append to it.
        mPage = 0;
        getTodoList();
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Incremented before the request; if it fails, onError steps it back, so a failed
                // load of page 2 leaves mPage at 1.
                mPage++;
                getTodoList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getTodoList();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Passing mListView instead of content makes the load-more check test the list's
                // own scroll position.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    /**
     * Ends the pull animation first, then merges. Page 0 clears mData. A later page that returns
     * null or empty only shows a "no more data" toast and leaves the list and empty image as they
     * were. For example, page 0 with 5 items gives 5 rows and hides the image; page 0 with none
     * shows the image; page 2 with none keeps the earlier rows.
     */
    private void refreshHomeTodo(List<HomeTodoResponse> data) {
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
            // Page 0 may come back null; that still reaches the empty-image check below, which
            // then shows the image.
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
     * 获取系统通知列表
     */
    private void getTodoList() {
        // Requests page mPage, with the stored token URL-encoded; bindToLifecycle ties the request
        // to this fragment's lifecycle.
        ServiceManager.getApiService().getTodo(1, mPage, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(getContext()).transformer())
                .safeSubscribe(new BaseObserver<List<HomeTodoResponse>>() {


                    @Override
                    protected void onSuccess(List<HomeTodoResponse> homeTodoResponses) {
                        refreshHomeTodo(homeTodoResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undo the increment from onLoadMoreBegin, so the failed page is requested
                        // again next time; page 0 is never decremented below zero.
                        if (mPage > 0) {
                            mPage--;
                        }
                        // Release the pull header even though no data arrived, otherwise it stays
                        // in its loading state.
                        mPtrFrame.refreshComplete();
                        super.onError(e);
                    }

                });
    }

}
