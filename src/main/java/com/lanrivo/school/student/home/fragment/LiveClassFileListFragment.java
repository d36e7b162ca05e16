/*
 * Screen that lists the course files of one finished live lesson. The lesson comes in through the
 * argument Bundle built by newInstance, is read back in onCreate, and fills the title, the file
 * list and the empty-state text once the views are bound. Back asks HomeActivity's fragment switch
 * callback to go to the previous page.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.adapter.LiveClassFileAdapter;
import com.lanrivo.school.student.home.model.ClassAfterLiveDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程资料
 * Lists the class_file of one finished live lesson; a row opens the file preview (LiveClassFileAdapter).
 */
public class LiveClassFileListFragment extends BaseFragment {

    @BindView(R.id.tv_live_name)
    TextView mTvLiveName;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private Unbinder unbinder;
    private ClassAfterLiveDetailResponse classAfterLiveDetailResponse;

    public static LiveClassFileListFragment newInstance(ClassAfterLiveDetailResponse classAfterLiveDetailResponse) {
        LiveClassFileListFragment fragment = new LiveClassFileListFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments, so a re-created fragment gets the same lesson through onCreate.
        bundle.putSerializable("classAfterLiveDetailResponse", classAfterLiveDetailResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the field stays null and initView would fail on it, so newInstance
            // is the way to create this screen.
            classAfterLiveDetailResponse = (ClassAfterLiveDetailResponse) bundle.getSerializable("classAfterLiveDetailResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_live_class_file_list, null);
        unbinder = ButterKnife.bind(this, view);
        // Runs only after ButterKnife.bind, because it writes to the bound views.
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initView() {
        mTvLiveName.setText(classAfterLiveDetailResponse.getLivename());
        // class_file 缺省时为 null
        List<ClassAfterLiveDetailResponse.LiveFile> files = classAfterLiveDetailResponse.getClass_file();
        if (files == null) {
            files = new ArrayList<>();
        }
        // The adapter is still set when the list is empty; only the "no data" text changes
        // visibility.
        mTvNoData.setVisibility(files.size() == 0 ? View.VISIBLE : View.GONE);
        mListView.setAdapter(new LiveClassFileAdapter(getContext(), files));
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The page change is left to HomeActivity's callback; this fragment does not
                // remove itself.
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            default:
                break;
        }
    }
}
