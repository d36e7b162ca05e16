/*
 * Lists the online tests of one class, taken from a MyClassResponse passed as a serializable
 * argument, with pull-to-refresh and pull-to-load-more. initView wires the pull handlers, builds
 * the adapter over mData and requests page 0. Each success goes through refreshList, which
 * replaces the list on page 0 and appends on later pages. mPage is shared by the handlers,
 * refreshList and the error callback, which undoes a failed load-more so the same page is asked
 * for next time.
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
import com.lanrivo.school.student.home.adapter.MyClassTestOnlineAdapter;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.home.model.TestOnlineResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyClassTestOnlineListFragment extends BaseFragment {
    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.list_view)
    ListView mListView;

    private MyClassTestOnlineAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; it is changed in place and then the adapter is notified.
     */
    private List<TestOnlineResponse> mData;

    /**
     * Zero-based page index: load-more raises it before the request, refresh resets it to 0, and a
     * failed request above 0 lowers it again.
     */
    private int mPage = 0;

    private Unbinder unbinder;

    /**
     * Class whose tests are listed; getClassTestOnline reads its class id on every request.
     */
    private MyClassResponse myClassResponse;

    public static MyClassTestOnlineListFragment newInstance(MyClassResponse myClassResponse) {
        MyClassTestOnlineListFragment newFragment = new MyClassTestOnlineListFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable under the key onCreate reads, so MyClassResponse must be
        // serializable to travel in the arguments.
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
        View view = inflater.inflate(R.layout.fragment_myclass_test_online_list, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the bound view fields whenever the view is torn down, even if the
        // fragment itself lives on.
        unbinder.unbind();
    }

    private void initView() {
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                mPage++;
                getClassTestOnline();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getClassTestOnline();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The list view is checked instead of the generic content view, so pulling works
                // from the list's own scroll edge.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        });
        mData = new ArrayList<>();
        mAdapter = new MyClassTestOnlineAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        // Starts at page 0 so the first response replaces the empty list and sets the no-data
        // image.
        mPage = 0;
        getClassTestOnline();
    }


    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back navigation is handled by HomeActivity's static switch callback.
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            default:
                break;
        }
    }

    /**
     * Example: a refresh returning an empty list clears mData and shows the no-data image. A
     * load-more on page 3 returning two items appends them and hides the image.
     */
    public void refreshList(List<TestOnlineResponse> data) {
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mPage == 0) {
            mData.clear();
        }
        if (mPage > 0) {
            // A null or empty later page only shows a toast saying there is no more data, and the
            // list stays as it was.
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
            // A null page-0 result is treated as empty, leaving the cleared list and the no-data
            // image visible.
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

    private void getClassTestOnline() {
        // Sends the class id, the current page and the URL-encoded stored token. The request is
        // bound to the fragment lifecycle and passed through the library's result and dialog
        // transformers.
        ServiceManager.getApiService()
                .getClassTestOnlineList(myClassResponse.getClassid(), mPage, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.<List<TestOnlineResponse>>transformer())
                .compose(new DialogTransformer<List<TestOnlineResponse>>(getContext()).<List<TestOnlineResponse>>transformer())
                .subscribe(new BaseObserver<List<TestOnlineResponse>>() {
                    @Override
                    protected void onSuccess(List<TestOnlineResponse> testOnlineResponses) {
                        refreshList(testOnlineResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more undoes its increment. For example, if page 2 fails,
                        // mPage returns to 1 and the next pull asks for page 2 again; page 0 is
                        // left as is.
                        if (mPage > 0) {
                            mPage--;
                        }
                        // refreshList is never reached on failure, so the pull indicator is ended
                        // here instead.
                        mPtrFrame.refreshComplete();
                        super.onError(e);
                    }
                });
    }
}
