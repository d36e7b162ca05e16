/*
 * Shows a lesson's price, lets the user pick Alipay or WeChat Pay, then asks the server for an
 * order and hands it to the chosen payment SDK. Every request uses the ClassDetailResponse read
 * from the intent's data extra in initView, together with the phone and name extras and the stored
 * token. Lessons whose getLessonToType is 1 skip both SDKs and go through organizationPay. Alipay
 * runs on a worker thread and reports back through mHandler on the main thread. WeChat Pay first
 * needs READ_PHONE_STATE, and both order paths store classPaperId under class_paper_id in Prefs.
 */
package com.lanrivo.school.student.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.common.library.activity.BaseActivity;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.IntentUtils;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.Map;

public class PayActivity extends BaseActivity {


    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_weiixn_select)
    ImageView mIvWeiixnSelect;
    @BindView(R.id.rl_weixin)
    RelativeLayout mRlWeixin;
    @BindView(R.id.iv_alipay_select)
    ImageView mIvAlipaySelect;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    /**
     * 0 selects Alipay and 1 selects WeChat Pay; it starts at 0, so pressing pay without tapping
     * either row takes the Alipay path, and the value is also sent to the server.
     */
    private int mPayType = 0;
    private ClassDetailResponse mClassDetailResponse;

    /**
     * The what code under which alipay() posts its result; handleMessage ignores every other code.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that PayTask.payV2 returned; PayResult wraps it to expose
                    // the status and result strings.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only status 9000 opens PaySuccessActivity; any other status, including a
                        // missing one, only shows that status in a Toast.
                        IntentUtils.startActivity(PayActivity.this, PaySuccessActivity.class);
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败  status:" + resultStatus, Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
     * Holds the classPaperId from the latest successful order reply, Alipay or WeChat; the same
     * value is written to Prefs under class_paper_id.
     */
    private String classPaperId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The data extra must hold a ClassDetailResponse, because every later request and the
        // title and price read lesson fields from it.
        mClassDetailResponse = (ClassDetailResponse) getIntent().getSerializableExtra("data");
        setTitle(mClassDetailResponse.getLessonName());
        // The price is appended as given, with no formatting or rounding, so whatever
        // getSalesprice returns appears after the ¥ sign.
        mTvPrice.setText("¥" + mClassDetailResponse.getSalesprice());
    }

    @OnClick({R.id.rl_alipay, R.id.rl_weixin, R.id.tv_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
                // Each row tap restyles both rows and toggles both check marks, so exactly one row
                // looks selected and mPayType follows it.
                mRlAlipay.setBackgroundResource(R.drawable.shape_pay_selected);
                mIvAlipaySelect.setVisibility(View.VISIBLE);

                mRlWeixin.setBackgroundResource(R.drawable.shape_pay_normal);
                mIvWeiixnSelect.setVisibility(View.INVISIBLE);

                mPayType = 0;
                break;
            case R.id.rl_weixin:
                mRlAlipay.setBackgroundResource(R.drawable.shape_pay_normal);
                mIvAlipaySelect.setVisibility(View.INVISIBLE);

                mRlWeixin.setBackgroundResource(R.drawable.shape_pay_selected);
                mIvWeiixnSelect.setVisibility(View.VISIBLE);

                mPayType = 1;

                break;
            case R.id.tv_pay:

                // Type 1 lessons pay through the organization endpoint whatever mPayType says; all
                // other lessons use the selected method.
                if (mClassDetailResponse.getLessonToType() == 1) {
                    organizationPay();
                } else {
                    if (mPayType == 0) {
                        initAlipayData();
                    } else {
                        initWeixinData();
                    }

                }
                break;
            default:
                // Ids other than the three bound ones go to BaseActivity's click handling.
                super.onClick(v);
                break;
        }
    }


    /**
     * 机构全款支付
     */
    private void organizationPay() {


        // A reply with code 0 counts as paid at once and opens PaySuccessActivity with no SDK
        // step; otherwise the server's msg is shown. The token is read from Prefs and URL-encoded
        // before it is sent.
        ServiceManager.getApiService()
                .organizationPay(mClassDetailResponse.getClassid(),
                        getIntent().getStringExtra("phone"),
                        getIntent().getStringExtra("name"), Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(this).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .compose(new DialogTransformer<HttpBaseResponse>(PayActivity.this).<HttpBaseResponse>transformer())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        Log.d("data", response.toString());
                        if (response.getCode() == 0) {
                            IntentUtils.startActivity(PayActivity.this, PaySuccessActivity.class);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                });


    }


    /**
     * 支付宝
     */
    private void initAlipayData() {


        // Sends invite code, class id, a fixed 0, phone, name and mPayType, which is 0 here
        // because only the Alipay choice reaches this method, plus the base data and encoded
        // token.
        ServiceManager.getApiService()
                .alipay_parent(mClassDetailResponse.getInviteCode()
                        , mClassDetailResponse.getClassid()
                        , 0, getIntent().getStringExtra("phone")
                        , getIntent().getStringExtra("name")
                        , mPayType, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(this).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.<AlipayDataResponse>transformer2())
                .compose(new DialogTransformer<AlipayDataResponse>(PayActivity.this).<AlipayDataResponse>transformer())
                .subscribe(new BaseObserver<AlipayDataResponse>() {
                    @Override
                    protected void onSuccess(AlipayDataResponse response) {
                        Log.d("data", response.toString());
                        if (response.getCode() == 0) {
                            // classPaperId is stored before the SDK runs, so it stays saved even
                            // if the payment later fails or is cancelled.
                            classPaperId = response.getClassPaperId();
                            Prefs.with(PayActivity.this).write("class_paper_id",classPaperId);
                            alipay(response.getAlipayData());
                        } else {
                            ToastUtils.show("" + response.getInfo());
                        }
                    }

                });


    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map
     * travels back to the main thread through mHandler.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                for (String key : result.keySet()) {
                    Log.i("msp", "result" + key + ":" + result.get(key));
                }


                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Delivered one second later, so the Toast and any PaySuccessActivity start come
                // about 1000 ms after payV2 returns.
                mHandler.sendMessageDelayed(msg, 1000);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信
     */
    private void initWeixinData() {


        // Same fields as the Alipay request, with mPayType 1 because only the WeChat choice
        // reaches this method.
        ServiceManager.getApiService()
                .wexinPay_parent(mClassDetailResponse.getInviteCode(),
                        mClassDetailResponse.getClassid(),
                        0, getIntent().getStringExtra("phone"),
                        getIntent().getStringExtra("name"),
                        mPayType,
                        Config.httpRequestBaseData,
                        URLEncoder.encode(Prefs.with(this).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.<WexinPayDataResponse>transformer2())
                .compose(new DialogTransformer<WexinPayDataResponse>(PayActivity.this).<WexinPayDataResponse>transformer())
                .subscribe(new BaseObserver<WexinPayDataResponse>() {
                    @Override
                    protected void onSuccess(final WexinPayDataResponse response) {
                        Log.d("data", response.toString());
                        if (response.getCode() == 0) {
                            classPaperId = response.getClassPaperId();
                            Prefs.with(PayActivity.this).write("class_paper_id",classPaperId);
                            // requestPermission receives two actions: the first builds and sends
                            // the WeChat request, the second shows a retry message and sends
                            // nothing. classPaperId is already saved at this point, so it is
                            // stored even when the permission is refused.
                            requestPermission(4369, Manifest.permission.READ_PHONE_STATE, new Runnable() {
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

                        } else {
                            ToastUtils.show("" + response.getInfo());
                        }
                    }

                });

    }


    /**
     * Copies appid, partnerid, prepayid, package, noncestr, timestamp and sign from weixinData
     * into a PayReq and sends it through an IWXAPI created with a null app id. The appId on the
     * request itself comes from the reply, and every value is taken from the server unchanged so
     * the signed fields match the sign.
     */
    private void weixinPay(WexinPayDataResponse data) {
        IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, null);

        PayReq request = new PayReq();

        request.appId = data.getWeixinPayData().getAppid();

        request.partnerId = data.getWeixinPayData().getPartnerid();
        request.prepayId = data.getWeixinPayData().getPrepayid();

        request.packageValue = data.getWeixinPayData().getJsonMemberPackage();
        request.nonceStr = data.getWeixinPayData().getNoncestr();
        request.timeStamp = data.getWeixinPayData().getTimestamp();
        request.sign = data.getWeixinPayData().getSign();

        api.sendReq(request);
    }

}
