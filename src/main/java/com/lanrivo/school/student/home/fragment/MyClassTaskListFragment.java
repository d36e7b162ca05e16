/*
 * Shows a paged list of homework tasks for one class, whose MyClassResponse comes in through the
 * fragment arguments. newInstance stores the class in a Bundle, and onCreate restores it before
 * onCreateView runs initView. initView installs the pull handler, attaches the adapter and
 * requests page 0. Each response passes from getClassTask to refreshList, where mPage decides
 * whether the list is replaced or extended. The error path lowers mPage again so a failed pull-up
 * is retried on the same page.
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
import com.lanrivo.school.student.home.adapter.MyClassTaskAdapter;
import com.lanrivo.school.student.home.model.HomeWorkResponse;
import com.lanrivo.school.student.home.model.MyClassResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyClassTaskListFragment extends BaseFragment {


    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    /**
     * Null unless the fragment was created through newInstance; getClassTask reads its class id on
     * every request.
     */
    private MyClassResponse myClassResponse;

    private Unbinder unbinder;
    /**
     * Zero-based page index shared by the pull handler, getClassTask's request and its error
     * handler.
     */
    private int mPage = 0;
    private List<HomeWorkResponse> mData;
    private MyClassTaskAdapter mAdapter;

    public static MyClassTaskListFragment newInstance(MyClassResponse myClassResponse) {
        MyClassTaskListFragment fragment = new MyClassTaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("myClassResponse", myClassResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Restored here, before onCreateView, because initView immediately requests tasks for
            // this class.
            myClassResponse = (MyClassResponse) bundle.getSerializable("myClassResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myclass_task_list, null);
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
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Advances first so the request asks for the next page; after pages 0 and 1, a
                // pull-up requests page 2.
                mPage++;
                getClassTask();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Reset to 0 so refreshList clears the old rows before adding the fresh first
                // page.
                mPage = 0;
                getClassTask();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull gestures are judged by the list view in place of the content view passed
                // in.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        });

        mData = new ArrayList<>();
        mPage = 0;
        mAdapter = new MyClassTaskAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        // The first load runs after the adapter is set, so refreshList has an adapter to notify.
        getClassTask();
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            default:
                break;
        }
    }

    /**
     * Ends the pull indicator, then merges a page into mData: page 0 replaces the contents and a
     * later page appends. A null or empty later page leaves the rows and the empty-state image
     * untouched and only shows a "no more data" toast.
     */
    public void refreshList(List<HomeWorkResponse> data) {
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
            // The empty-state image is visible exactly when no rows remain, e.g. when the first
            // page has zero tasks.
            if (mData.size() == 0) {
                img_no_data.setVisibility(View.VISIBLE);
            } else {
                img_no_data.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getClassTask() {
        // The token read from Prefs is URL-encoded before it is sent with the class id, page index
        // and Config.httpRequestBaseData.
        ServiceManager.getApiService().getClassTaskList(myClassResponse.getClassid(),
                mPage, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<List<HomeWorkResponse>>() {
                    @Override
                    protected void onSuccess(List<HomeWorkResponse> HomeWorkResponses) {
                        refreshList(HomeWorkResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the page advance of a failed pull-up; page 0 is never lowered
                        // below 0.
                        if (mPage > 0) {
                            mPage--;
                        }
                        // Needed because refreshList, which normally ends the indicator, is not
                        // called on failure.
                        mPtrFrame.refreshComplete();
                        super.onError(e);
                    }
                });


    }


}
