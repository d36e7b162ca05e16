/*
 * Shows the details of one class and lets the user go back or start enrollment. newInstance puts
 * the class id into the arguments, and onCreate reads it back. onCreateView binds the views and
 * requests the class detail with the stored token. On success initView fills every view and keeps
 * the response, which the enroll button passes to HomeActivity's page-switch callback. The back
 * button also goes through that callback.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.common.library.util.TimeUtil;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;

public class ParentClassDetailFragment extends BaseFragment {

    /**
     * The id is stored under the "classId" key, which onCreate reads back; arguments are kept by
     * the fragment manager when the fragment is recreated.
     */
    public static ParentClassDetailFragment newInstance(String classId) {
        ParentClassDetailFragment fragment = new ParentClassDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tv_fragment_title)
    TextView mTvFragmentTitle;

    private Unbinder unbinder;

    @BindView(R.id.img_lesson_icon)
    ImageView mImgLessonIcon;

    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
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
    @BindView(R.id.tv_class_hours)
    TextView mTvClassHours;
    @BindView(R.id.tv_class_type)
    TextView mTvClassType;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeahcerName;
    @BindView(R.id.img_teacher_icon)
    CircleImageView mImgTeacherIcon;
    @BindView(R.id.tv_stu_num)
    TextView mTvStudentNumber;
    @BindView(R.id.tv_lesion_type)
    TextView mTvLesionType;
    @BindView(R.id.tv_lesion_name)
    TextView mTvLesionName;
    @BindView(R.id.tv_baoming)
    TextView mTvBaoming;
    @BindView(R.id.tv_lesion_target)
    TextView mTvLesionTarget;

    @BindView(R.id.class_prise)
    TextView mTvClassPrice;
    @BindView(R.id.tv_lesion_content)
    TextView mTvLesionContent;
    @BindView(R.id.class_org_info)
    TextView mTvClassOrgInfo;
    @BindView(R.id.ll_org)
    LinearLayout mLLOrg;
    @BindView(R.id.view_line_org)
    View mViewLineOrg;

    private String classId;
    private ClassDetailResponse classDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments classId stays null and is sent as-is with the detail request.
        if (bundle != null) {
            classId = bundle.getString("classId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_class_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // The request starts only after binding, because its result writes straight into the bound
        // views; bindToLifecycle ties the subscription to the fragment's lifecycle.
        getClassDetail();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, in onDestroyView, matches the view's lifetime, since the fragment object
        // can outlive its view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.tv_baoming})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
                break;
            case R.id.tv_baoming:
                // Passes the last detail stored by initView; it is null until the response
                // arrives.
                HomeActivity.getMainFragmentSwitchCallBack().fillBaomingInfo(classDetail);
                break;
            default:
                break;
        }
    }

    private void initView(ClassDetailResponse classDetail) {
        this.classDetail = classDetail;
        mTvFragmentTitle.setText(classDetail.getClassname());
        mTvLesionName.setText(classDetail.getLessonName());
        mTvClassName.setText(classDetail.getClassname());
        // Server times are in seconds and become milliseconds for formatting, e.g. "1500000000"
        // becomes 1500000000000.
        mTvStartDate.setText(TimeUtil.getTime2String(Long.valueOf(classDetail.getStarttime()) * 1000, "yyyy年MM月dd日 HH:mm"));
        mTvEndDate.setText(TimeUtil.getTime2String(Long.valueOf(classDetail.getEndtime()) * 1000, "yyyy年MM月dd日 HH:mm"));
        mTvBaomingEndDate.setText(TimeUtil.getTime2String(Long.valueOf(classDetail.getApplyEndtime()) * 1000, "yyyy年MM月dd日 HH:mm"));
        mTvAddress.setText(classDetail.getAddress());
        mTvMaxStudent.setText(classDetail.getMaxStudents());

        mTvClassHours.setText(classDetail.getLessonTime());
        mTvClassType.setText(classDetail.getClassTypeStr());
        mTvTeahcerName.setText(classDetail.getMasterName() + " 老师");
        mTvStudentNumber.setText(classDetail.getStudents());
        mTvLesionType.setText(classDetail.getLesstype_name());
        mTvLesionTarget.setText(classDetail.getLessonTarget());
        mTvLesionContent.setText(classDetail.getClass_introduce());
        // Image paths from the response are relative and get appended to BASE_URL; the placeholder
        // shows while loading and also replaces a failed load.
        Picasso.with(getContext())
                .load(RetrofitHelper.BASE_URL + classDetail.getMaster_avatar())
                .error(R.mipmap.icon_teacher_head_defult)
                .placeholder(R.mipmap.icon_teacher_head_defult)
                .into(mImgTeacherIcon);

        Picasso.with(getContext())
                .load(RetrofitHelper.BASE_URL + classDetail.getClass_pic())
                .error(R.mipmap.icon_lesson_holder)
                .placeholder(R.mipmap.icon_lesson_holder)
                .into(mImgLessonIcon);
        // For organization type 1 the teacher line is rewritten to show the organization name
        // before the teacher name.
        if (classDetail.getOrg_type() == 1) {
            mLLOrg.setVisibility(View.GONE);
            mViewLineOrg.setVisibility(View.GONE);
            mTvTeahcerName.setText(classDetail.getOrg_name() + " 机构 -- " + classDetail.getMasterName() + " 老师");
        } else {
            mLLOrg.setVisibility(View.GONE);
            mViewLineOrg.setVisibility(View.GONE);
        }
        // An is_free value of 1 shows the free label; any other value shows the sale price with a
        // yuan sign.
        if (classDetail.getIs_free() == 1) {
            mTvClassPrice.setText("免费");
        } else {
            mTvClassPrice.setText("¥" + classDetail.getSalesprice());
        }

        // The button starts disabled, and the checks run in priority order: already joined, class
        // status 3, then full. Only when none matches is it enabled, e.g. not joined, status 2 and
        // students "30" equal to max "30" gives the sold-out label, disabled.
        mTvBaoming.setVisibility(View.VISIBLE);
        mTvBaoming.setEnabled(false);
        if (classDetail.getIsJoin() == 1) {
            mTvBaoming.setText("已报名");
        } else if (classDetail.getClassstatus() == 3) {
            mTvBaoming.setText("已结业");
        } else if (classDetail.getStudents().equals(classDetail.getMaxStudents())) {
            mTvBaoming.setText("已售完");
        } else {
            //      可以继续报名
            mTvBaoming.setEnabled(true);
        }
    }

    private void getClassDetail() {
        // The token from Prefs is URL-encoded before sending; only success is handled here, and
        // errors are left to BaseObserver.
        ServiceManager.getApiService()
                .classDetil(classId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ClassDetailResponse>() {
                    @Override
                    protected void onSuccess(ClassDetailResponse response) {
                        initView(response);
                    }
                });
    }
}
