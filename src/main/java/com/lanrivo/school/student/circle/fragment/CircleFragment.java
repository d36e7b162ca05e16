/*
 * Shows a pageable list of the user's groups with pull-to-refresh and load-more, and each tap
 * opens ChatActivity for that group. GroupPresenter fetches a page by index and reports back
 * through refreshView or onLoadMoreFailed. mPage is the state shared across these paths: refresh
 * resets it to 0, load-more increments it before requesting, and a failure rolls it back. The
 * presenter is attached in onCreateView and detached in onDestroyView or onDetach, whichever runs
 * first.
 */
package com.lanrivo.school.student.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.util.CollectionUtils;
import com.common.library.util.IntentUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.circle.adapter.GroupAdapter;
import com.lanrivo.school.student.circle.model.GroupResponse;
import com.lanrivo.school.student.circle.presenter.GroupPresenter;
import com.lanrivo.school.student.circle.view.GroupView;
import com.tencent.qcloud.xiaozhibo.im.ui.ChatActivity;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseFragment implements GroupView {


    /**
     * The same list instance backs the adapter, so refreshView changes it in place and then
     * notifies the adapter.
     */
    private List<GroupResponse> mData = new ArrayList<>();
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_data_error)
    LinearLayout ll_data_error;
    @BindView(R.id.restart)
    TextView restart;

    /**
     * Index of the most recently requested page. Page 0 replaces the list; higher pages append to
     * it.
     */
    private int mPage = 0;

    private GroupAdapter mAdapter;

    private GroupPresenter mPresenter;
    Unbinder unbinder;
    public static CircleFragment newInstance() {

        CircleFragment fragment = new CircleFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        unbinder = ButterKnife.bind(this,view);
        mPresenter = new GroupPresenter();
        mPresenter.attachView(this);
        mPresenter.group(mPage);

        mAdapter = new GroupAdapter(getActivity(), mData);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GroupResponse item = (GroupResponse) adapterView.getItemAtPosition(i);
                Bundle bundle = new Bundle();
                // The chat screen gets the group id and name, with type fixed at 1.
                bundle.putString("id",item.getGroupid());
                bundle.putString("title",item.getGroupname());
                bundle.putInt("type",1);
                IntentUtils.startActivity(getActivity(), ChatActivity.class,bundle);
            }
        });
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pre-increment so the request is for the next page. For example, from page 1 this
                // asks for page 2. If the load fails, onLoadMoreFailed steps back to 1.
                mPresenter.group(++mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 0 makes refreshView clear the old rows before adding the new
                // ones.
                mPage = 0;
                mPresenter.group(mPage);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {

                // The scroll check is done on mListView rather than the content view the frame
                // passes in.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return super.checkCanDoRefresh(frame, mListView, header);
            }


        });
        MobclickAgent.onEvent(getActivity(), "action_cricle");
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(mPresenter != null) {
            // Both onDetach and onDestroyView detach the presenter. Nulling it afterwards keeps
            // the second call from detaching again.
            mPresenter.detachView();
            mPresenter = null;
        }
    }
    @Override
    public void refreshView(List<GroupResponse> data) {
        mPtrFrame.refreshComplete();
        if(mData == null)
            mData = new ArrayList<>();
        // On page 0 the list is cleared even if the new data turns out empty, so the no-data panel
        // below can appear.
        if(mPage == 0){
            mData.clear();
        }
        // An empty later page only shows the no-more-data toast. The list and both panels stay as
        // they were.
        if(mPage > 0 && CollectionUtils.isNullOrEmpty(data)){
            ToastUtils.show("没有数据了");
        }else{
            if (data != null) {
                mData.addAll(data);
            }
            // Reached only when page 0 came back empty, because a later empty page takes the
            // branch above.
            if(mData.size() == 0){
                ll_no_data.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }else{
                ll_no_data.setVisibility(View.GONE);
                ll_data_error.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMoreFailed() {
        mPtrFrame.refreshComplete();
        // Undo the load-more increment. For example, a failed load of page 3 returns mPage to 2.
        // Page 0 has nothing to undo.
        if(mPage > 0){
            --mPage;
        }
        ll_data_error.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // Unbinding happens after the presenter is detached, so no late presenter call reaches the
        // released views.
        unbinder.unbind();
    }

    @OnClick(R.id.restart)
    public void click(View view){
        switch (view.getId()){
            case R.id.restart:
                // After a failed load-more, mPage was already decremented, so incrementing again
                // retries the same page. For example, page 2 fails, mPage drops to 1, and restart
                // asks for 2. At page 0 it simply reloads the first page.
                mPresenter.group(mPage > 0? ++mPage:mPage);
                break;
        }
    }
}
