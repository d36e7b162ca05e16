/*
 * Paged list of orders with a pull-to-refresh frame and four filter tabs. mTab selects the filter
 * and mPage the zero-based page, and every change to either goes through getOrderList.
 * getOrderList shows the frame's refresh or load-more indicator and requests that page. Results
 * arrive in refreshList, which replaces the list on page 0 and appends on later pages, while a
 * failed load-more steps the page back. The adapter receives the listener registered by
 * MyInfoFragment.
 */
package com.lanrivo.school.student.my.fragment;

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
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.my.adapter.OrdersAdapter;
import com.lanrivo.school.student.my.model.OrderResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.rg_order_select)
    RadioGroup mRgOrderSelect;


    /**
     * The adapter shares this list, so refreshList changes it in place and then notifies the
     * adapter.
     */
    private List<OrderResponse> mData;
    private OrdersAdapter mAdapter;
    /**
     * Tab ids map to 0 for all, 1 for waiting payment, 2 for paid and 3 for waiting cancel. The
     * value is passed straight to the request.
     */
    private int mTab = 0;
    private int mPage = 0;

    private Unbinder unbinder;

    public static MyOrderFragment newInstance() {
        MyOrderFragment fragment = new MyOrderFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_list, null);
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
        // getLisener returns null if no MyInfoFragment is currently registered, and that null is
        // what the adapter receives.
        mAdapter = new OrdersAdapter(getContext(),mData,MyInfoFragment.getLisener());
        mListView.setAdapter(mAdapter);

        getOrderList();
        
        mRgOrderSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching the filter always restarts at page 0, so the new tab's results replace
                // the old ones instead of being appended.
                switch (checkedId) {
                    case R.id.rb_order_all:
                        mTab = 0;
                        mPage = 0;
                        getOrderList();
                        break;
                    case R.id.rb_order_wait_pay:
                        mTab = 1;
                        mPage = 0;
                        getOrderList();
                        break;
                    case R.id.rb_order_has_pay:
                        mTab = 2;
                        mPage = 0;
                        getOrderList();
                        break;
                    case R.id.rb_order_wait_cancel:
                        mTab = 3;
                        mPage = 0;
                        getOrderList();
                        break;
                }
            }
        });

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The page is advanced before the request, and onFailed steps it back. For
                // example, if loading page 2 fails, mPage returns to 1 and the next load-more asks
                // for page 2 again.
                mPage++;
                getOrderList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getOrderList();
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

    private void refreshList(List<OrderResponse> data) {
        // The indicator is ended first, whatever the data turns out to be.
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }

        // On page 0 the old rows are dropped, so refreshing or changing tabs never mixes results.
        if (mPage == 0) {
            mData.clear();
        }

        // An empty page beyond the first shows a toast and leaves the rows, the empty-state image
        // and the adapter untouched. An empty page 0 instead falls through, clears the list and
        // shows the no-data image.
        if (mPage > 0 && CollectionUtils.isNullOrEmpty(data)) {
            ToastUtils.show("没有数据了");
        }
        else {
            if (data != null) {
                mData.addAll(data);
            }
            if (mData.size() == 0 ) {
                img_no_data.setVisibility(View.VISIBLE);
            }
            else {
                img_no_data.setVisibility(View.GONE);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    private void  getOrderList(){
        // The indicator shown matches the request: a refresh for page 0 and a load-more for any
        // later page.
        if( mPage == 0 ) {
            mPtrFrame.autoRefresh();
        }
        else {
            mPtrFrame.autoLoadMore();
        }
        ServiceManager.getApiService()
                .orderListV3(0,mTab,mPage,Config.httpRequestBaseData,
                        URLEncoder.encode(Prefs.with(getContext())
                                .read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<OrderResponse>>() {
                    @Override
                    protected void onSuccess(List<OrderResponse> response) {
                        refreshList(response);
                    }

                    @Override
                    protected void onFailed(HttpResponseException responseException) {
                        super.onFailed(responseException);
                        // On failure the indicator is ended here, because refreshList is not
                        // reached.
                        mPtrFrame.refreshComplete();
                        if (mPage > 0) {
                            mPage--;
                        }
                    }
                });


    }
}
