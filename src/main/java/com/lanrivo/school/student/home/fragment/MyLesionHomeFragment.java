/*
 * Shows a paged grid of the student's classes, filtered by organization and class status, with
 * pull-to-refresh and pull-up load-more. initView creates the presenter and adapter and requests
 * page 0. Every refresh or filter change resets mPage to 0 and goes through getClassList, which
 * sends org_id, mPage and tab to the presenter. The presenter answers through refreshList,
 * onLoadMoreFailed and onShowSelectLesionType. The organization list and the status radio group
 * share mLLSelectContainer as a dropdown panel, so opening one hides the other, and the panel is
 * stretched down to the bottom of the screen.
 */
package com.lanrivo.school.student.home.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.util.CollectionUtils;
import com.common.library.util.ToastUtils;
import com.common.library.widget.NonScrollGridView;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.adapter.MyClassAdapter;
import com.lanrivo.school.student.home.adapter.SelectLesionTypeAdapter;
import com.lanrivo.school.student.home.dialog.MyClassDatePikerDialog;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.home.model.OrganizationResponse;
import com.lanrivo.school.student.home.presenter.MyLesionHomePresenter;
import com.lanrivo.school.student.home.view.IMyLesionHomeFragmentView;
import com.lanrivo.school.student.widget.FlowLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLesionHomeFragment extends BaseFragment implements IMyLesionHomeFragmentView {

    public static MyLesionHomeFragment newInstance() {
        MyLesionHomeFragment fragment = new MyLesionHomeFragment();
        return fragment;
    }

    private Unbinder unbinder;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    /**
     * Backing list handed to mAdapter in initView; refreshList clears and appends to this same
     * instance so the adapter sees changes after notifyDataSetChanged.
     */
    private List<MyClassResponse> mData;
    /**
     * Zero-based page index: 0 means the next result replaces the list, anything above 0 means it
     * is appended.
     */
    private int mPage = 0;
    private MyLesionHomePresenter mPresenter;
    private MyClassAdapter mAdapter;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tv_lesson_tye)
    TextView mTvClassLessonType;
    @BindView(R.id.tv_org_tye)
    TextView mTvOrgType;
    @BindView(R.id.tv_class_status)
    TextView mTvClassStatus;

    @BindView(R.id.view_container)
    RelativeLayout mContainer;

    @BindView(R.id.grid_view)
    NonScrollGridView mGridView;
    @BindView(R.id.rg_class_status_select)
    RadioGroup mRgClassStatusSelect;
    @BindView(R.id.ll_select_container)
    LinearLayout mLLSelectContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRVSelectLesionType;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    private SelectLesionTypeAdapter mSelectLesionTypeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_lesion_home, null);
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
        mPresenter = new MyLesionHomePresenter(getContext(), this, this);
        mData = new ArrayList<>();
        mAdapter = new MyClassAdapter(getContext(), mData);
        mGridView.setAdapter(mAdapter);
        mPage = 0;
        // First request goes out with page 0 and the default filters, before the pull handler is
        // installed.
        getClassList();

        // PtrDefaultHandler2 covers both directions: pulling down refreshes, pulling up loads the
        // next page.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Incremented before the request so refreshList sees mPage > 0 and appends;
                // onLoadMoreFailed undoes this if the request fails.
                mPage++;
                getClassList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 0;
                getClassList();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Passes mScrollView instead of the frame's content view, so whether a pull may
                // start is judged by the scroll view's own scroll position.
                return super.checkCanDoLoadMore(frame, mScrollView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mScrollView, header);
            }
        });

        mRgClassStatusSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing a status closes the whole dropdown panel before the reload.
                mLLSelectContainer.setVisibility(View.GONE);
                mRgClassStatusSelect.setVisibility(View.GONE);
                // Each known radio id sets the status code and the label text; an unknown id
                // leaves tab as it was but the list is still reloaded.
                switch (checkedId) {
                    case R.id.class_all:
                        tab = 0;
                        mTvClassStatus.setText("全部");
                        break;
                    case R.id.rb_before_class:
                        tab = 2;
                        mTvClassStatus.setText("未上课");
                        break;
                    case R.id.rb_in_class:
                        tab = 3;
                        mTvClassStatus.setText("上课中");
                        break;

                    case R.id.rb_class_end:
                        tab = 4;
                        mTvClassStatus.setText("已结业");
                        break;
                    default:
                        break;
                }
                // Back to page 0 so the filtered result replaces the old list instead of being
                // appended to it.
                mPage = 0;
                getClassList();
            }
        });
    }

    /**
     * Status filter code sent to the presenter; 0 goes with the all-classes option, and 2, 3 and 4
     * come from the other radio buttons.
     */
    private int tab = 0;
    /**
     * Organization filter sent to the presenter; stays "-1" until an item is picked in the
     * organization list.
     */
    private String org_id = "-1";

    @OnClick({R.id.tv_org_tye, R.id.tv_class_status, R.id.rl_class_date_piker})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_class_date_piker:
                // Dialog is created on the first tap and reused after that.
                if (classDatePikerDialog == null) {
                    classDatePikerDialog = new MyClassDatePikerDialog(getContext());
                }
                classDatePikerDialog.show();
                break;
            case R.id.tv_org_tye:
                mRgClassStatusSelect.setVisibility(View.GONE);
                // Acts as a toggle: a visible list is hidden, otherwise it is shown, loading it
                // through the presenter the first time.
                if (mRVSelectLesionType.getVisibility() == View.VISIBLE) {
                    mLLSelectContainer.setVisibility(View.GONE);
                    mRVSelectLesionType.setVisibility(View.GONE);
                } else {
                    // A null adapter means the types were never loaded; the presenter answers
                    // through onShowSelectLesionType, which shows the panel.
                    if (mSelectLesionTypeAdapter == null) {
                        mPresenter.getAllLesionType();
                    } else {
                        mLLSelectContainer.setVisibility(View.VISIBLE);
                        mRVSelectLesionType.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_class_status:
                mRVSelectLesionType.setVisibility(View.GONE);
                if (mRgClassStatusSelect.getVisibility() == View.VISIBLE) {
                    mRgClassStatusSelect.setVisibility(View.GONE);
                    mLLSelectContainer.setVisibility(View.GONE);
                } else {
                    mRgClassStatusSelect.setVisibility(View.VISIBLE);
                    mLLSelectContainer.setVisibility(View.VISIBLE);
                    // Panel height is the screen height minus the panel's top on screen, e.g. 1920
                    // px screen with the panel at y = 400 gives 1520 px, reaching the bottom edge.
                    int[] localtion = new int[2];
                    mLLSelectContainer.getLocationOnScreen(localtion);
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    ViewGroup.LayoutParams layoutParams = mLLSelectContainer.getLayoutParams();
                    layoutParams.height = dm.heightPixels - localtion[1];
                    mLLSelectContainer.setLayoutParams(layoutParams);
                }
                break;
        }
    }

    /**
     * Single point where the current filters and page are sent to the presenter.
     */
    private void getClassList() {
        mPresenter.getClassList(org_id, mPage, tab);
    }

    private MyClassDatePikerDialog classDatePikerDialog;

    @Override
    public void onLoadMoreFailed() {
        // Stops the loading indicator, then steps the page back so the next pull-up asks for the
        // same page again, e.g. a failed page 2 returns to 1 and the next pull asks for 2; the
        // guard keeps the page from going below 0.
        mPtrFrame.refreshComplete();
        if (mPage > 0) {
            mPage--;
        }
    }

    @Override
    public void refreshList(List<MyClassResponse> data) {
        // Stops the refresh or load-more indicator whichever one started the request.
        mPtrFrame.refreshComplete();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Page 0 is a refresh or filter change, so earlier rows are dropped first.
        if (mPage == 0) {
            mData.clear();
        }
        // 当mPage>0时，表示为上拉加载更多操作
        if (mPage > 0 && CollectionUtils.isNullOrEmpty(data)) {
            // Empty extra page: only a toast is shown, and the list, the no-data image and the
            // adapter stay as they were.
            ToastUtils.show("没有数据了");
        } else {
            // Null data on page 0 leaves the just-cleared list empty, so the no-data image is
            // shown below.
            if (data != null) {
                mData.addAll(data);
            }
            // The no-data image depends on the whole list, not on this page alone.
            if (mData.size() == 0) {
                img_no_data.setVisibility(View.VISIBLE);
            } else {
                img_no_data.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShowSelectLesionType(List<OrganizationResponse> organizationResponses) {
        // Captured before the adapter is replaced so the item decoration below is added only once;
        // adding it on every call would stack the 20 px offsets.
        final boolean firstLoad = mSelectLesionTypeAdapter == null;
        // A new adapter is built on each call from the delivered list; tapping an item closes the
        // panel and reloads with that organization.
        mSelectLesionTypeAdapter = new SelectLesionTypeAdapter(getContext(), organizationResponses, new SelectLesionTypeAdapter.ItemClick() {
            @Override
            public void onItemClick(OrganizationResponse organizationResponse, int position) {
                mLLSelectContainer.setVisibility(View.GONE);
                mRVSelectLesionType.setVisibility(View.GONE);
                mTvClassLessonType.setText(organizationResponse.getOrgName());
                // Organization filter now comes from the chosen item, and the page goes back to 0
                // so the result replaces the list.
                org_id = organizationResponse.getOrgId();
                mPage = 0;
                getClassList();
            }
        });
        mRVSelectLesionType.setLayoutManager(new FlowLayoutManager());
        mRVSelectLesionType.setAdapter(mSelectLesionTypeAdapter);
        mSelectLesionTypeAdapter.notifyDataSetChanged();
        mLLSelectContainer.setVisibility(View.VISIBLE);
        mRVSelectLesionType.setVisibility(View.VISIBLE);
        if (firstLoad) {
            mRVSelectLesionType.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // 20 px on every side, so two neighbouring items end up 40 px apart.
                    outRect.left = 20;
                    outRect.top = 20;
                    outRect.right = 20;
                    outRect.bottom = 20;
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
        }
        // Same height calculation as the status panel: screen height minus the panel's top on
        // screen.
        int[] localtion = new int[2];
        mLLSelectContainer.getLocationOnScreen(localtion);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams layoutParams = mLLSelectContainer.getLayoutParams();
        layoutParams.height = dm.heightPixels - localtion[1];
        mLLSelectContainer.setLayoutParams(layoutParams);
    }
}
