/*
 * Shows a class's trends feed as a paged list, filtered by a radio group that sets type to 0 or 1.
 * initView builds the adapter, requests page 0, and then wires the pull handlers and the radio
 * listener. Every one of these paths calls getClassTrends, which starts the frame's matching
 * indicator and tags the request with a new id. The callbacks ignore responses whose id is no
 * longer the latest, so a filter switch or a new pull made while an older request is pending does
 * not let old results into the list. The submit button hands the class to HomeActivity's callback.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.adapter.MyClassTrendsListAdapter;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.home.model.MyClassTrendsResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyClassTrendsFragment extends BaseFragment {
    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.list_view)
    ListView mListView;

    @BindView(R.id.rg_select_trends)
    RadioGroup mRgSelectTrends;

    private MyClassTrendsListAdapter mAdapter;

    /**
     * Backing list shared with mAdapter, changed in place by refreshList.
     */
    private List<MyClassTrendsResponse> mData;

    /**
     * Zero-based page index; refresh, filter changes and the first load reset it to 0, and
     * load-more raises it.
     */
    private int mPage = 0;

    /**
     * Count of requests issued; only the callback whose captured id still equals this value may
     * touch the list, the indicator or mPage.
     */
    private int mRequestId = 0;

    private Unbinder unbinder;

    private MyClassResponse myClassResponse;

    /**
     * Filter value sent with each request, 0 or 1 depending on the checked radio button.
     */
    private int type = 0;

    public static MyClassTrendsFragment newInstance(MyClassResponse myClassResponse) {
        MyClassTrendsFragment newFragment = new MyClassTrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("myClassResponse", myClassResponse);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            myClassResponse = (MyClassResponse) bundle.getSerializable("myClassResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_class_trends, null);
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
        mData = new ArrayList<>();
        mAdapter = new MyClassTrendsListAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        // This first request is made before the pull handler below is set.
        getClassTrends();
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                mPage++;
                getClassTrends();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getClassTrends();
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

        mRgSelectTrends.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the filter resets to page 0, so the response replaces the list instead
                // of appending.
                switch (checkedId) {
                    case R.id.rb_all_trends:
                        type = 0;
                        mPage = 0;
                        getClassTrends();
                        break;
                    case R.id.rb_my_trends:
                        type = 1;
                        mPage = 0;
                        getClassTrends();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_submit_trends})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            case R.id.tv_submit_trends:
                // Passes the current class to HomeActivity's callback for adding a trend.
                HomeActivity.getMainFragmentSwitchCallBack().addClassTrends(myClassResponse);
                break;
            default:
                break;
        }
    }

    /**
     * Example: on page 0 with five items, the list is replaced by those five. On page 2 with null,
     * a no-more-data toast is shown and the list stays unchanged.
     */
    private void refreshList(List<MyClassTrendsResponse> data) {
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mPage == 0) {
            mData.clear();
        }
        if (mPage > 0) {
            // An empty or null later page leaves the list and the no-data image as they were.
            if (CollectionUtils.isNullOrEmpty(data)) {
                ToastUtils.show("没有数据了");
            } else {
                mData.addAll(data);
                if (mData.size() == 0) {
                    img_no_data.setVisibility(View.VISIBLE);
                } else {
                    img_no_data.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        }else {
            // On page 0 a null result counts as empty, so the no-data image is shown.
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

    private void getClassTrends() {
        // Starts the frame indicator that matches the request: refresh for page 0, load-more
        // otherwise. refreshList or onError ends it later.
        if (mPage == 0) {
            mPtrFrame.autoRefresh();
        } else {
            mPtrFrame.autoLoadMore();
        }
        // Each call takes the next id. For example, tapping the second filter while request 1 is
        // pending issues request 2, and request 1's response is then ignored.
        final int requestId = ++mRequestId;
        ServiceManager.getApiService()
                .getClassTrends(type, mPage, myClassResponse.getClassid(), Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.<List<MyClassTrendsResponse>>transformer())
                .subscribe(new BaseObserver<List<MyClassTrendsResponse>>() {
                    @Override
                    protected void onSuccess(List<MyClassTrendsResponse> myClassTrendsResponses) {
                        // A response from a superseded request is dropped, so it cannot clear or
                        // extend the list the user is now looking at.
                        if (requestId != mRequestId) {
                            return;
                        }
                        refreshList(myClassTrendsResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs for every failure. Only the latest request
                        // goes on to end the indicator and roll back the page.
                        super.onError(e);
                        if (requestId != mRequestId) {
                            return;
                        }
                        mPtrFrame.refreshComplete();
                        // A failed load-more goes back one page, e.g. from 3 to 2, so the next
                        // pull asks for page 3 again.
                        if (mPage > 0) {
                            mPage--;
                        }
                    }
                });
    }
}
