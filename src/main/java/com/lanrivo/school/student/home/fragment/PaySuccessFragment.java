/*
 * Result page for enrolling in a course. The payType from newInstance picks one of two texts: 2
 * means the enrolment was only submitted and the fee is paid at the school, and any other value
 * means the enrolment is complete. The two buttons go through HomeActivity's fragment switch
 * callback.
 */
package com.lanrivo.school.student.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.fragment.BaseFragment;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;

/**
 * 支付成功
 * Shown after a free enrolment (BaoMingFragment, payType 1) or a payment (PaySelectFragment: 0 支付宝,
 * 1 微信, 2 线下支付). Back returns to the class detail the enrolment started from; the button goes home.
 */
public class PaySuccessFragment extends BaseFragment {

    @BindView(R.id.tv_pay_result)
    TextView mTvPayResult;
    @BindView(R.id.tv_pay_tip)
    TextView mTvPayTip;

    private Unbinder unbinder;
    /**
     * Defaults to 0 without arguments, which shows the "报名成功" text.
     */
    private int payType;

    public static PaySuccessFragment newInstance(int payType) {
        PaySuccessFragment fragment = new PaySuccessFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments, so a re-created fragment shows the same result.
        bundle.putInt("payType", payType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            payType = bundle.getInt("payType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_pay_success, null);
        unbinder = ButterKnife.bind(this, view);
        // 线下支付只是提交了报名, 费用到机构缴纳
        if (payType == 2) {
            mTvPayResult.setText("提交成功");
            mTvPayTip.setText("请到机构完成线下支付");
        } else {
            mTvPayResult.setText("报名成功");
            mTvPayTip.setText("已为你报名该课程");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.img_back, R.id.tv_go_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // 越过报名/支付页, 回到报名所在的课程详情(学生和家长都从 ParentClassDetailFragment 报名)
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(ParentClassDetailFragment.class);
                break;
            case R.id.tv_go_home:
                // Goes straight home instead of stepping back through the enrolment pages.
                HomeActivity.getMainFragmentSwitchCallBack().jumpHome();
                break;
            default:
                break;
        }
    }
}
