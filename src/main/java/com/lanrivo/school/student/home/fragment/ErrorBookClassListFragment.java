/*
 * Lists the student's classes for the error book page by page, with pull-to-refresh and load-more.
 * initView builds the adapter over mData and starts the first getClassList before the pull handler
 * is set. Each request ends in refreshList on success, or in onError, which rolls the page counter
 * back. refreshList and getClassList are public and share mPage, so the page value at call time
 * decides whether results replace or extend the list.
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
import com.lanrivo.school.student.home.adapter.ErrorBookClassAdapter;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.my.fragment.MyInfoFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ErrorBookClassListFragment extends BaseFragment {
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.list_view)
    ListView mListView;

    private ErrorBookClassAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * The same list object backs mAdapter, so it is cleared and appended in place.
     */
    private List<MyClassResponse> mData;
    /**
     * Sent as the page argument of getStuClasses; 0 means the result replaces the list, above 0
     * means it is appended.
     */
    private int mPage = 0;

    /**
     * Shown whenever mData ends up empty after a replace or an append.
     */
    @BindView(R.id.img_no_data)
    ImageView img_no_data;


    public static ErrorBookClassListFragment newInstance() {
        ErrorBookClassListFragment fragment = new ErrorBookClassListFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_book_class_list, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initView() {

        mData = new ArrayList<>();
        // MyInfoFragment.getLisener() is read once, at this moment, and handed to the adapter.
        mAdapter = new ErrorBookClassAdapter(getContext(), mData, MyInfoFragment.getLisener());
        mListView.setAdapter(mAdapter);
        // Resetting to 0 makes the first response replace the list even when the view is recreated
        // while mPage was left higher.
        mPage = 0;
        getClassList();
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The page is advanced before the request because getClassList reads mPage when it
                // builds the call.
                mPage += 1;
                getClassList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getClassList();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        });
    }

    public void refreshList(List<MyClassResponse> data) {
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mPage == 0) {
            mData.clear();
        }
        // An empty later page only toasts, leaving the rows and the no-data image as they are. For
        // example, with 20 rows shown, a page 1 reply of null leaves all 20, while a page 0 reply
        // of null clears them and shows img_no_data.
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

    public void getClassList() {
        ServiceManager.getApiService().getStuClasses(0, "-1", mPage, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.<List<MyClassResponse>>transformer())
                .compose(new DialogTransformer(getContext()).<List<MyClassResponse>>transformer())
                .subscribe(new BaseObserver<List<MyClassResponse>>() {
                    @Override
                    protected void onSuccess(List<MyClassResponse> myClassResponses) {
                        refreshList(myClassResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure never reaches refreshList, so the pull indicator is ended here
                        // instead.
                        mPtrFrame.refreshComplete();
                        // Undoing the increment from onLoadMoreBegin makes the next pull ask for
                        // the same page again: from page 2 a failure goes back to 1, and page 0
                        // never goes negative.
                        if (mPage > 0) {
                            mPage -= 1;
                        }
                        // The base observer's own error handling still runs after the rollback.
                        super.onError(e);
                    }
                });
    }
}
