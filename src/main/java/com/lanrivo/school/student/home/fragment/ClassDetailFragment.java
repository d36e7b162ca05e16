/*
 * Shows one class's details. onCreate reads the class id that newInstance stored in the arguments,
 * and onCreateView binds the views and immediately requests the detail from the API service. The
 * success callback then fills the bound views through initView. The request is tied to the
 * fragment's lifecycle with bindToLifecycle, and the enroll label's state depends on the stored
 * isParent flag and on the response's join, status and capacity values.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;

public class ClassDetailFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate and passed as is to the request, so it stays null when
     * the fragment has no arguments.
     */
    private String                    classId;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the view
     * fields hold views only between those two calls.
     */
    private Unbinder                  unbinder;
    @BindView(R.id.tv_fragment_title)
    TextView mTvFragmentTitle;
    @BindView(R.id.tv_lesion_name)
    TextView mTvLesionName;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeahcerName;
    @BindView(R.id.class_prise)
    TextView mTvClassPrice;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.baoming_end_date)
    TextView mTvBaomingEndDate;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_max_student)
    TextView mTvMaxStudent;
    @BindView(R.id.tv_class_type)
    TextView mTvClassType;
    @BindView(R.id.tv_stu_num)
    TextView mTvStudentNumber;
    @BindView(R.id.tv_class_hours)
    TextView mTvClassHours;
    @BindView(R.id.tv_baoming)
    TextView mTvBaoming;
    @BindView(R.id.img_lesson_icon)
    ImageView mImgLessonIcon;

    /**
     * Stores the id in the argument bundle under "classId" rather than in a field, so it survives
     * the system recreating the fragment; onCreate reads it back with the same key.
     */
    public static ClassDetailFragment newInstance(String classId) {
        ClassDetailFragment classDetailFragment = new ClassDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        classDetailFragment.setArguments(bundle);
        return classDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle leaves classId null.
        if (bundle != null)
            classId = bundle.getString("classId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // The request starts after binding, so initView writes into views that are already bound
        // when the response arrives.
        getClassDetail();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set by the binding, so initView must not run after this point.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both the back image and the enroll label route here; only img_back has an action, which asks
     * HomeActivity's fragment-switch callback to go back one page.
     */
    @OnClick({R.id.img_back, R.id.tv_baoming})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the response fields into the views; it is called only from the request's success
     * callback.
     */
    private void initView(ClassDetailResponse response){
        mTvFragmentTitle.setText(response.getClassname());
        mTvClassName.setText(response.getClassname());
        mTvStartDate.setText(response.getStartDatetime());
        mTvEndDate.setText(response.getEndDatetime());
        mTvBaomingEndDate.setText(response.getApply_endtime_str());
        mTvAddress.setText(response.getAddress());
        mTvMaxStudent.setText(response.getMaxStudents());
        mTvClassHours.setText(response.getLessonTime());
        mTvClassType.setText(response.getClassTypeStr());
        mTvTeahcerName.setText(response.getMasterName());
        mTvStudentNumber.setText(response.getStudents());
        // The picture path from the response is appended to RetrofitHelper.BASE_URL; the holder
        // icon shows while loading and when loading fails.
        Picasso.with(getContext()).load(RetrofitHelper.BASE_URL + response.getClass_pic())
                .error(R.mipmap.icon_lesson_holder).placeholder(R.mipmap.icon_lesson_holder).into(mImgLessonIcon);
        // An is_free value of 1 shows the free label; any other value shows salesprice, turned
        // into text by string concatenation.
        if(response.getIs_free() == 1){
            mTvClassPrice.setText("免费");
        }else {
            mTvClassPrice.setText(response.getSalesprice() + "");
        }
        // The enroll label is hidden when isParent in Prefs is 0 or unset, since the default is 0.
        // Otherwise it is shown disabled, and the first matching check sets its text: joined
        // (isJoin 1), finished (classstatus 3), or sold out (students equal to maxStudents). Only
        // when none of these match is it re-enabled, keeping the layout's text. For example,
        // isJoin 0 with classstatus 3 shows the finished text and stays disabled.
        if(Prefs.with(getContext()).readInt("isParent",0) == 0) {
            mTvBaoming.setVisibility(View.GONE);
        }else {
            mTvBaoming.setVisibility(View.VISIBLE);
            mTvBaoming.setEnabled(false);
            if(response.getIsJoin() == 1) mTvBaoming.setText("已报名");
            else if(response.getClassstatus() == 3) mTvBaoming.setText("已结业");
            else if(response.getStudents() == response.getMaxStudents()) mTvBaoming.setText("已售完");
            else mTvBaoming.setEnabled(true);
        }
    }

    /**
     * Sends classId, Config.httpRequestBaseData and the URL-encoded stored token, and types the
     * result as ClassDetailResponse through ResultTransformer. Only onSuccess is overridden, so
     * errors get BaseObserver's own handling.
     */
    private void getClassDetail(){
        ServiceManager.getApiService().classDetil(classId, Config.httpRequestBaseData,
                URLEncoder.encode(Prefs.with(getContext()).read("token"))).compose(bindToLifecycle())
                .compose(ResultTransformer.<ClassDetailResponse>transformer())
                .subscribe(new BaseObserver<ClassDetailResponse>() {
                    @Override
                    protected void onSuccess(ClassDetailResponse response) {
                        initView(response);
                    }
                });
    }
}
