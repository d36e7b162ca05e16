/*
 * Shows one class trend post with its replies and lets the student post a new reply. onCreate
 * reads the post id from the arguments, and onCreateView binds the views. initView then wires the
 * reply box and the pull handler and calls getDetail(true). Each detail response goes through
 * initData only when the header is wanted, and always through refreshList, which rebuilds or
 * extends mData, the list the adapter was built on. A successful reply clears the input and
 * reloads with getDetail(false), so the header stays as first drawn and only the reply list
 * changes.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.TimeUtil;
import com.common.library.util.ToastUtils;
import com.common.library.widget.NoScrollListView;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.adapter.TrendsDetailAdapter;
import com.lanrivo.school.student.home.model.TrendsDetailResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ClassTrendsDetailFragment extends BaseFragment {

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.img_submit_icon)
    CircleImageView imgSubmitIcon;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_trends_content)
    TextView mTvTrendsContent;
    @BindView(R.id.list_view)
    NoScrollListView mListView;
    @BindView(R.id.et_content)
    EditText mEtContent;

    private TrendsDetailAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * The same list object is handed to mAdapter in initView, so refreshList clears and appends to
     * it instead of assigning a new one.
     */
    private List<TrendsDetailResponse.ReplyInfo> mData;
    /**
     * Page counter read by refreshList: 0 means the next result replaces the list, above 0 means
     * it is appended.
     */
    private int mPage = 0;
    /**
     * Post id taken from the arguments and sent with every detail and reply request.
     */
    private String trends_id;

    /**
     * Stores the id under the "trends_id" key that onCreate reads back, so the two keys must stay
     * the same.
     */
    public static ClassTrendsDetailFragment newInstance(String trends_id) {
        ClassTrendsDetailFragment fragment = new ClassTrendsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("trends_id", trends_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            trends_id = bundle.getString("trends_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trends_detail, null);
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
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // 4 is EditorInfo.IME_ACTION_SEND; for any other action this returns false, so the
                // keyboard handles it as usual.
                if (actionId == 4) {
                    handled = true;
                    String content = mEtContent.getText().toString();
                    // An empty reply only shows a toast and no request is made, but the send
                    // action is still reported as handled.
                    if (StringUtils.isNullOrEmpty(content)) {
                        ToastUtils.show("请输入回复内容");
                    } else {
                        sendRePly(content);
                    }

                }
                return handled;
            }
        });
        // The frame is set to Mode.NONE, but the handler below is still installed; its callbacks
        // reset or advance mPage and reload with getDetail(false), which leaves the post header
        // alone.
        mPtrFrame.setMode(PtrFrameLayout.Mode.NONE);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                mPage += 1;
                getDetail(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getDetail(false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Passes mListView instead of the content view given by the frame, so the pull
                // check is made against the list's own scroll position.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        });
        // mData must exist before the adapter is built, and the adapter before getDetail(true),
        // because the response fills mData and notifies mAdapter.
        mData = new ArrayList<>();
        mAdapter = new TrendsDetailAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        getDetail(true);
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

    private void initData(TrendsDetailResponse trendsDetailResponse) {
        // The avatar path from the response is appended to RetrofitHelper.BASE_URL; while loading
        // or on failure the default head icon is shown.
        Picasso.with(getContext())
                .load(RetrofitHelper.BASE_URL + trendsDetailResponse.getDetail().getAvatar())
                .placeholder(R.mipmap.icon_stu_head_defult)
                .error(R.mipmap.icon_stu_head_defult)
                .into(imgSubmitIcon);
        mTvTrendsContent.setText(trendsDetailResponse.getDetail().getContent());
        // create_time is in seconds and is multiplied by 1000 to get milliseconds, so 90 seconds
        // becomes 90000 ms; the l suffix makes the multiplication run in long arithmetic.
        String timeStr = TimeUtil.getTime2String(trendsDetailResponse.getDetail().getCreate_time() * 1000l, "MM月dd日 HH:mm");
        mTvTime.setText("发布于： " + timeStr);
    }

    private void refreshList(List<TrendsDetailResponse.ReplyInfo> data) {
        // Ends any pull indicator first, whatever data arrived.
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mPage == 0) {
            mData.clear();
        }
        // On a later page an empty result leaves the list untouched and only toasts. On page 0 an
        // empty or null result still clears the list and redraws it empty. For example, mPage 0
        // with null data gives an empty list, while mPage 2 with an empty list keeps the current
        // rows.
        if (mPage > 0 && CollectionUtils.isNullOrEmpty(data)) {
            ToastUtils.show("没有数据了");
        } else {
            if (data != null) {
                mData.addAll(data);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * initTitle decides whether the post header is drawn; only the first load from initView passes
     * true. The token read from Prefs is URL-encoded with URLEncoder's one-argument form before it
     * is sent.
     */
    private void getDetail(final boolean initTitle) {
        ServiceManager.getApiService().getTrendsDetail(trends_id, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.<TrendsDetailResponse>transformer())
                .compose(new DialogTransformer(getContext()).<TrendsDetailResponse>transformer())
                .subscribe(new BaseObserver<TrendsDetailResponse>() {
                    @Override
                    protected void onSuccess(TrendsDetailResponse trendsDetailResponse) {
                        if (initTitle) {
                            initData(trendsDetailResponse);
                        }
                        refreshList(trendsDetailResponse.getList());
                    }
                });
    }

    private void sendRePly(String content) {
        ServiceManager.getApiService().replyTrends(trends_id, content, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        // The reply response carries its own success flag. On failure its message
                        // is toasted and the typed text is kept in the input.
                        if (response.isSuccess()) {
                            mEtContent.setText("");
                            getDetail(false);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }
}
