/*
 * Shows the questions of one online test, chosen by the exam id and paper name passed in as
 * arguments, as a paged list. onCreate reads the arguments, and onCreateView binds the views,
 * wires the pull frame and requests page 0. Each successful response goes through refreshList,
 * which either replaces or extends mData, the list behind the adapter. mPage is shared state: the
 * pull handlers set it before a request, and refreshList and the success callback read it to
 * choose between replacing and appending and to decide whether to fill the header. The paper name
 * and start-end time in the header are filled only from a page-0 response.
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
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.TimeUtil;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.adapter.TestOnlineDetailAdapter;
import com.lanrivo.school.student.home.model.TestOnlineDetailResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyClassTestOnlineDetailFragment extends BaseFragment {

    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.list_view)
    ListView mListView;

    private TestOnlineDetailAdapter mAdapter;

    /**
     * Backing list handed to mAdapter; refreshList changes it in place and then notifies the
     * adapter.
     */
    private List<TestOnlineDetailResponse.QuestionInfo> mData;

    @BindView(R.id.tv_test_time)
    TextView mTvTestTime;

    @BindView(R.id.tv_paper_name)
    TextView mTvPaperName;

    /**
     * Zero-based page index sent with each request: 0 makes refreshList replace the list, anything
     * above 0 makes it append.
     */
    private int mPage = 0;

    private Unbinder unbinder;

    private String live_exam_id;

    private String paperName;

    /**
     * The values go into the arguments Bundle under fixed keys, and onCreate reads them back under
     * the same keys, so they survive the system recreating the fragment.
     */
    public static MyClassTestOnlineDetailFragment newInstance(String live_exam_id, String paperName) {
        MyClassTestOnlineDetailFragment newFragment = new MyClassTestOnlineDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("live_exam_id", live_exam_id);
        bundle.putString("paperName", paperName);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, both the exam id and the paper name stay null.
        if (null != bundle) {
            live_exam_id = bundle.getString("live_exam_id");
            paperName = bundle.getString("paperName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myclass_test_online_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // Mode NONE sets the frame to neither pull mode, while the handler below stays registered
        // for refresh and load-more callbacks.
        mPtrFrame.setMode(PtrFrameLayout.Mode.NONE);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                mPage++;
                getTestOnlineDetail();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getTestOnlineDetail();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The list view is passed instead of the content view, so the check looks at
                // whether the list itself is scrolled to its edge.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        });
        mData = new ArrayList<>();
        mAdapter = new TestOnlineDetailAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        // The first request starts at page 0, so its response replaces the list and fills the
        // header.
        mPage = 0;
        getTestOnlineDetail();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back navigation goes through HomeActivity's static switch callback instead of
                // the fragment back stack.
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            default:
                break;
        }
    }

    private void initView(TestOnlineDetailResponse testOnlineDetailResponse) {
        mTvPaperName.setText(paperName);
        // The stored times are multiplied by 1000 as a long, treating them as seconds and giving
        // milliseconds; for example, 1,700,000,000 becomes 1,700,000,000,000.
        String sTime = TimeUtil.getTime2String(1000l * testOnlineDetailResponse.getInfo().getExam_start_push_time(), "yyyy年MM月dd日 HH:mm");
        // The end time keeps only hours and minutes, so the header shows one full date and time
        // followed by a hyphen and the end clock time.
        String eTime = TimeUtil.getTime2String(1000l * testOnlineDetailResponse.getInfo().getExam_end_push_time(), "HH:mm");
        mTvTestTime.setText(sTime + "-" + eTime);
    }

    /**
     * Example: on page 0 with null data, the list is cleared and the no-data image is shown. On
     * page 2 with three items, they are appended to what is already there.
     */
    public void refreshList(List<TestOnlineDetailResponse.QuestionInfo> data) {
        // Ends any running pull indicator first, whatever the data turns out to be.
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Clearing on page 0 makes a refresh replace the old items instead of adding to them.
        if (mPage == 0) {
            mData.clear();
        }
        if (mPage > 0) {
            // A null or empty later page leaves the list, the no-data image and the adapter
            // untouched, and only shows a toast saying there is no more data.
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
            // On page 0 a null result counts as empty, so the cleared list ends with the no-data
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

    private void getTestOnlineDetail() {
        // The call carries the exam id, the current page and the URL-encoded stored token. It is
        // bound to the fragment lifecycle and then passed through the library's ResultTransformer
        // and DialogTransformer.
        ServiceManager.getApiService()
                .getTestOnlineDetail(live_exam_id, mPage, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.<TestOnlineDetailResponse>transformer())
                .compose(new DialogTransformer<TestOnlineDetailResponse>(getContext()).<TestOnlineDetailResponse>transformer())
                .subscribe(new BaseObserver<TestOnlineDetailResponse>() {
                    @Override
                    protected void onSuccess(TestOnlineDetailResponse testOnlineDetailResponse) {
                        refreshList(testOnlineDetailResponse.getList());

                        // refreshList does not change mPage, so this check sees the same page that
                        // refreshList just handled.
                        if (mPage == 0) {
                            initView(testOnlineDetailResponse);
                        }
                    }
                });
    }

    /**
     * Calls the test endpoint with the exam id and no page number, and handles its result the same
     * way as getTestOnlineDetail.
     */
    private void getTestOnlineDetail1() {
        ServiceManager.getApiService()
                .test(live_exam_id, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.<TestOnlineDetailResponse>transformer())
                .compose(new DialogTransformer<TestOnlineDetailResponse>(getContext()).<TestOnlineDetailResponse>transformer())
                .subscribe(new BaseObserver<TestOnlineDetailResponse>() {
                    @Override
                    protected void onSuccess(TestOnlineDetailResponse testOnlineDetailResponse) {
                        refreshList(testOnlineDetailResponse.getList());
                        if (mPage == 0) {
                            initView(testOnlineDetailResponse);
                        }
                    }
                });
    }
}
