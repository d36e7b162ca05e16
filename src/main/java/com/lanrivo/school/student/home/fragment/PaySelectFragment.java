/*
 * Shows the order summary for a class enrolment, lets the user pick a payment method, and starts
 * the payment. newInstance puts the class detail, phone and name into the arguments; onCreate
 * reads them back, and onCreateView binds the views and fills them through initView. The radio
 * group keeps mPayType current, and the pay click branches on it: 0 and 1 request a QR payment,
 * and 2 places an offline order. The stored isParent flag picks the student or the parent endpoint
 * for each request. Every success path ends in HomeActivity's switch callback jumpPaySuccess with
 * the current mPayType.
 */
package com.lanrivo.school.student.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.common.library.activity.BaseActivity;
import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.result.HttpResponseResult;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.TimeUtil;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.dialog.QrPayDialog;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.lanrivo.school.student.home.model.QRPayResponse;
import com.lanrivo.school.student.home.model.QrPayResponseResultResponse;
import com.lanrivo.school.student.pay.AlipayDataResponse;
import com.lanrivo.school.student.pay.PayResult;
import com.lanrivo.school.student.pay.WexinPayDataResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.Map;

public class PaySelectFragment extends BaseFragment {
    /**
     * Message.what value that alipay uses to tag SDK results it posts to mHandler; handleMessage
     * ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_price)
    TextView mTvClassPrice;
    @BindView(R.id.tv_class_time)
    TextView mTvClassTime;
    @BindView(R.id.tv_price_total1)
    TextView mTvClassTotal1;
    @BindView(R.id.rg_select_pay_ways)
    RadioGroup mRgSelectPayWays;
    @BindView(R.id.rb_offline_pay)
    RadioButton rb_offline_pay;
    @BindView(R.id.tv_price_total2)
    TextView mTvClassTotal2;
    private Unbinder unbinder;
    /**
     * Filled only from the arguments in onCreate; initView dereferences it with no check, so the
     * fragment has to be built through newInstance.
     */
    private ClassDetailResponse classDetail;
    private String phone;
    private String name;
    /**
     * Stays at its default until the radio group reports a change, so a pay click with no change
     * made takes the 0 branch. The value is also sent as a request argument and passed on to
     * jumpPaySuccess.
     */
    private int mPayType = 0;//0支付宝 1 微信 2 线下支付


    /**
     * Values go through the arguments Bundle so the fragment can read them again in onCreate after
     * it is recreated; putSerializable requires ClassDetailResponse to be Serializable.
     */
    public static PaySelectFragment newInstance(ClassDetailResponse classDetail, String phone,String name) {
        PaySelectFragment fragment = new PaySelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classDetail", classDetail);
        bundle.putString("phone",phone);
        bundle.putString("name",name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The return value is not used; only the status string below decides the
                    // outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the page change is handed to HomeActivity's callback along
                        // with the chosen pay type.
                        HomeActivity.getMainFragmentSwitchCallBack().jumpPaySuccess(mPayType);
                    } else {
                        // Any other status, including null, shows the raw status in a toast and
                        // leaves the user on this page.
                        ToastUtils.show("支付失败  status:"+resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields stay null, and initView would then throw on classDetail.
        Bundle bundle = getArguments();
        if (bundle != null) {
            classDetail = (ClassDetailResponse) bundle.getSerializable("classDetail");
            phone = bundle.getString("phone");
            name = bundle.getString("name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baoming_pay_select, null);
        // The Unbinder is kept so that onDestroyView can release these same bindings; each new
        // view gets a fresh binding here.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views once the view is destroyed, so nothing touches them after that
        // point.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mTvClassName.setText(classDetail.getClassname());
        // The same sale price is written to all three price views, with a currency sign in front.
        mTvClassPrice.setText("￥" + classDetail.getSalesprice());
        mTvClassTotal1.setText("￥" + classDetail.getSalesprice());
        mTvClassTotal2.setText("￥" + classDetail.getSalesprice());
        // Start and end times are treated as seconds and multiplied by 1000 to get milliseconds,
        // so 1600000000 becomes 1600000000000 before formatting as month and day. A value that
        // does not parse as a long throws here.
        String startTime = TimeUtil.getTime2String(Long.valueOf(classDetail.getStarttime()) * 1000, "MM月dd日");
        String endTime = TimeUtil.getTime2String(Long.valueOf(classDetail.getEndtime()) * 1000, "MM月dd日");
        mTvClassTime.setText(startTime + " - " + endTime);
        // Hiding the button does not reset mPayType, so only the radio group's change events move
        // it to 2.
        if (classDetail.getOrg_type() == 0) {//org_type 为 0 时不显示线下支付
            rb_offline_pay.setVisibility(View.GONE);
        }
        // Maps the checked button id to mPayType; any unknown id leaves the previous value in
        // place.
        mRgSelectPayWays.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                switch (checkedid) {
                    case R.id.rb_zfb:
                        mPayType = 0;
                        break;
                    case R.id.rb_wx:
                        mPayType = 1;
                        break;
                    case R.id.rb_offline_pay:
                        mPayType = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_pay})
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            // The back image only asks HomeActivity's callback to pop this page.
            HomeActivity.getMainFragmentSwitchCallBack().pageBack(true);
        } else if (view.getId() == R.id.tv_pay) {
            // Types 0 and 1 take the same QR request, and the only thing that differs between them
            // is mPayType, which is passed as an argument.
            if (mPayType == 0) {
                initQRpayData();
            } else if (mPayType == 1) {
                initQRpayData();
            }else if(mPayType==2){
                // Only reachable when the offline button was chosen, so when org_type is 0 and
                // that button is hidden this branch cannot be reached by a click.
                payOffline();
            }
        }
    }

    private void initAlipayData() {
        // Requests an order string and passes it to alipay when the response code is 0; for any
        // other code it shows the server's info text. bindToLifecycle ties the subscription to
        // this fragment's lifecycle, and the token is URL-encoded with the platform's default
        // charset.
        ServiceManager.getApiService().alipay_parent(
                classDetail.getInviteCode(),classDetail.getClassid(),0,phone,name,mPayType,
                Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(this.<AlipayDataResponse>bindToLifecycle())
                .compose(ResultTransformer.<AlipayDataResponse>transformer2())
                .compose(new DialogTransformer(getContext()).<AlipayDataResponse>transformer())
                .subscribe(new BaseObserver<AlipayDataResponse>() {
                    @Override
                    protected void onSuccess(AlipayDataResponse response) {
                        Log.d("data", response.toString());
                        if(response.getCode()==0){
                            alipay(response.getAlipayData());
                        }else {
                            ToastUtils.show(""+response.getInfo());
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map then
     * comes back to the Handler's thread through mHandler.
     */
    private void alipay(final String str) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        String orderInfo = str; // 订单信息
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());
                        for(String s:result.keySet()){
                            Log.i("msp","result"+s+":"+result.get(s));
                        }
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // Posted with a one-second delay and SDK_PAY_FLAG as the tag, and it lands
                        // in handleMessage above.
                        mHandler.sendMessageDelayed(msg,1000);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
    }

    //微信支付
    private void initWeixinData() {
        // Same request pattern as initAlipayData, but it returns the fields for a WeChat PayReq
        // instead of an order string.
        ServiceManager.getApiService().wexinPay_parent(
                classDetail.getInviteCode(),classDetail.getClassid(),0,phone,name,mPayType, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(this.<WexinPayDataResponse>bindToLifecycle())
                .compose(ResultTransformer.<WexinPayDataResponse>transformer2())
                .compose(new DialogTransformer(getContext()).<WexinPayDataResponse>transformer())
                .subscribe(new BaseObserver<WexinPayDataResponse>() {
                    @Override
                    protected void onSuccess(final WexinPayDataResponse response) {
                        Log.d("data", response.toString());
                        if(response.getCode()==0){
                            ((BaseActivity)getActivity()).requestPermission(17, "android.permission.READ_PHONE_STATE", new Runnable() {
                                @Override
                                public void run() {
                                    weixinPay(response);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("权限获取失败，请重试");
                                }
                            });

                        }else {
                            ToastUtils.show(""+response.getInfo());
                        }
                    }
                });
    }

    private void weixinPay(WexinPayDataResponse data) {
        // The API object is created with a null app id, and the app id is instead carried in each
        // request from the server data.
        IWXAPI api =  WXAPIFactory.createWXAPI(getContext(),null);
        PayReq request = new PayReq();
        // 注册到微信的appId
        request.appId = data.getWeixinPayData().getAppid();
        // 微信商户号
        request.partnerId = data.getWeixinPayData().getPartnerid();
        // 预支付订单号
        request.prepayId = data.getWeixinPayData().getPrepayid();
        // 微信支付界面内容
        request.packageValue = data.getWeixinPayData().getJsonMemberPackage();
        // 微信返回的随机串
        request.nonceStr = data.getWeixinPayData().getNoncestr();
        // 微信支付交易时间
        request.timeStamp = data.getWeixinPayData().getTimestamp();
        // 后台签名sign
        request.sign = data.getWeixinPayData().getSign();
        // 调起微信支付
        api.sendReq(request);
    }

    //线下支付
    private void payOffline(){
        // A missing flag reads as 0, so a user with no stored isParent value takes the student
        // endpoint. The two branches differ only in which API method they call.
        if(Prefs.with(getContext()).readInt("isParent",0)==0){//当前为学生登录状
            ServiceManager.getApiService().payOfflineStudent(
                    classDetail.getClassid(), Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                    .compose(this.<HttpBaseResponse>bindToLifecycle())
                    .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                    .compose(new DialogTransformer(getContext()).<HttpBaseResponse>transformer())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse response) {
                            // Only isSuccess decides the outcome; on failure the server's message
                            // is shown and the page stays as it is.
                            if (response.isSuccess()) {
                                HomeActivity.getMainFragmentSwitchCallBack().jumpPaySuccess(mPayType);

                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }
                    });
        }else{//当前为家长登录状态
            ServiceManager.getApiService().payOffline(
                    classDetail.getClassid(), Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                    .compose(this.<HttpBaseResponse>bindToLifecycle())
                    .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                    .compose(new DialogTransformer(getContext()).<HttpBaseResponse>transformer())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse response) {
                            if (response.isSuccess()) {
                                HomeActivity.getMainFragmentSwitchCallBack().jumpPaySuccess(mPayType);

                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }
                    });
        }
    }

    //扫码支付
    private void initQRpayData(){
        // Picks the endpoint the same way payOffline does: a stored isParent of 0, or no value at
        // all, means a student login.
        if(Prefs.with(getContext()).readInt("isParent",0)==0){//当前为学生登录状
            //获取qr参数
            ServiceManager.getApiService().pay_qr_student(
                    classDetail.getInviteCode(),classDetail.getClassid(),0,phone,name,mPayType, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                    .compose(this.bindToLifecycle())
                    .compose(ResultTransformer.<QRPayResponse>transformer())
                    .compose(new DialogTransformer(getContext()).<QRPayResponse>transformer())
                    .subscribe(new BaseObserver<QRPayResponse>() {
                        @Override
                        protected void onSuccess(QRPayResponse response) {
                            Log.d("data", response.toString());
                            showQrDialog(response);
                        }
                    });
        }else{//当前为家长登录状态
            //获取qr参数
            ServiceManager.getApiService().pay_qr_parent(
                    classDetail.getInviteCode(),classDetail.getClassid(),0,phone,name,mPayType, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                    .compose(this.bindToLifecycle())
                    .compose(ResultTransformer.<QRPayResponse>transformer())
                    .compose(new DialogTransformer(getContext()).<QRPayResponse>transformer())
                    .subscribe(new BaseObserver<QRPayResponse>() {
                        @Override
                        protected void onSuccess(QRPayResponse response) {
                            Log.d("data", response.toString());
                            showQrDialog(response);
                        }
                    });
        }
    }

    private void showQrDialog(QRPayResponse response){
        // The dialog gets the class detail and the QR response, and it reports the final result
        // through the callback that is set right after show.
        QrPayDialog dialog = new QrPayDialog(getContext(),classDetail,response);
        dialog.show();
        dialog.setCallBack(new QrPayDialog.PayResultCallBack() {
            @Override
            public void onPayResult(HttpResponseResult<QrPayResponseResultResponse> result) {
                // A null result or a null inner result shows a generic failure. Otherwise the
                // server's info is always shown, and only status 1 moves on to the success page;
                // any other status leaves the user here.
                if(result!=null&&result.getResult()!=null){
                    ToastUtils.show(result.getResult().getInfo());
                    if(result.getResult().getStatus()==1){//交易成功
                        HomeActivity.getMainFragmentSwitchCallBack().jumpPaySuccess(mPayType);
                    }
                }else{
                    //提示交易错误
                    ToastUtils.show("支付失败");
                }
            }
        });
    }
}
