/*
 * Shows a paged list of error-book entries for one class, with two tabs switched by a RadioGroup
 * and with pull-to-refresh and load-more from a PtrClassicFrameLayout. The class comes from the
 * serialized MyClassResponse in the arguments. tab and mPage are shared state read by
 * getErrorBook, and each trigger (first display, tab change, refresh, load more) sets them before
 * calling it. Results go to refreshList, which replaces the list on page 0 and appends on later
 * pages, while a failure ends the pull animation and steps mPage back.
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
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.adapter.ClassErrorBookAdapter;
import com.lanrivo.school.student.home.model.ClassErrorBookResponse;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.my.fragment.MyInfoFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassErrorBookContentFragment extends BaseFragment {

    private Unbinder                      unbinder;
    /**
     * Read in onCreate; getErrorBook calls getClassid on it, so the fragment needs a non-null
     * value passed through newInstance.
     */
    private MyClassResponse               myClassResponse;
    /**
     * tab is 1 while rb_error_book is checked and 2 for rb_fallible_book; mPage counts pages from
     * 0.
     */
    private int tab = 1, mPage = 0;

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    private ClassErrorBookAdapter mAdapter;
    /**
     * The adapter is built over this same list, so refreshList edits it in place and then notifies
     * the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private List<ClassErrorBookResponse> mData;

    /**
     * Passes the class as a Serializable argument under "myClassResponse", the key that onCreate
     * reads.
     */
    public static ClassErrorBookContentFragment newInstance(MyClassResponse classResponse) {
        ClassErrorBookContentFragment classErrorBookContentFragment = new ClassErrorBookContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("myClassResponse",classResponse);
        classErrorBookContentFragment.setArguments(bundle);
        return classErrorBookContentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if( bundle != null)
            myClassResponse = (MyClassResponse) bundle.getSerializable("myClassResponse");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_error_book_content, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                // Back asks MyInfoFragment's listener to close this content page.
                MyInfoFragment.getLisener().classErrorBookContentBack();
                break;
        }
    }

    /**
     * Creates the list and adapter before the first request so that refreshList finds them in
     * place, then loads page 0 of tab 1.
     */
    private void initView(){
        mData = new ArrayList<>();
        mAdapter = new ClassErrorBookAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        getErrorBook();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any other id leaves tab unchanged but still reloads from page 0.
                switch (id){
                    case R.id.rb_error_book:
                        tab = 1;
                        break;
                    case R.id.rb_fallible_book:
                        tab =2;
                        break;
                }
                // Resetting to page 0 makes refreshList clear the previous tab's rows instead of
                // appending to them.
                mPage = 0;
                getErrorBook();
            }
        });
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Incremented before the request and rolled back if it fails. An empty page only
                // shows the toast in refreshList.
                mPage++;
                getErrorBook();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh restarts from page 0, so refreshList replaces the whole list.
                mPage = 0;
                getErrorBook();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The list view is passed in place of the frame's content, so the pull checks use
                // the list's own scroll position.
                return super.checkCanDoLoadMore(frame, mListView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mListView, header);
            }
        });
    }

    /**
     * Ends the pull animation first, then clears mData on page 0. For example, mPage 2 with an
     * empty result only shows the toast and leaves the list and the no-data image as they were,
     * while mPage 0 with an empty result clears the list and shows img_no_data.
     */
    public void refreshList(List<ClassErrorBookResponse> data){
        mPtrFrame.refreshComplete();
        // Covers a call made before initView has created the list.
        if (mData == null) mData = new ArrayList<>();
        if (mPage == 0) mData.clear();
        if(mPage > 0 && CollectionUtils.isNullOrEmpty(data)){
            ToastUtils.show("没有数据了");
        }else {
            // On page 0 a null result is handled like an empty one.
            if (data != null) {
                mData.addAll(data);
            }
            if(mData.size() == 0){
                img_no_data.setVisibility(View.VISIBLE);
            }else {
                img_no_data.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends tab, mPage, the class id, the base data and the stored token as read, without URL
     * encoding. The stream also goes through DialogTransformer, built with this fragment's
     * context.
     */
    private void getErrorBook(){
        ServiceManager.getApiService().getErrorBook(tab, mPage, myClassResponse.getClassid(),
                Config.httpRequestBaseData, Prefs.with(getContext()).read("token")).compose(bindToLifecycle())
                .compose(ResultTransformer.<List<ClassErrorBookResponse>>transformer())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<List<ClassErrorBookResponse>>() {
                    @Override
                    protected void onSuccess(List<ClassErrorBookResponse> response) {
                        refreshList(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPtrFrame.refreshComplete();
                        if (mPage > 0) mPage--;
                    }
                });
    }
}
