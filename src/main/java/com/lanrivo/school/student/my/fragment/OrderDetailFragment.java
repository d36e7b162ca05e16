/*
 * Shows one order's details and lets the user act on it: cancel it, request or withdraw a refund,
 * or go on to pay. The OrderResponse passed to newInstance supplies the order id and list-level
 * fields. onResume fetches the OrderDetailResponse, stores it in orderDetailResponse and renders
 * it through initView. The action handlers read the order id or data id from that stored detail,
 * so they rely on a fetch having succeeded first, and each successful cancel or refund fetches the
 * detail again to redraw the status. Alipay results come back on a worker thread and return to the
 * creating thread through mHandler.
 */
package com.lanrivo.school.student.my.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.TimeUtil;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.dialog.RefundOrderDialog;
import com.lanrivo.school.student.home.model.ClassDetailResponse;
import com.lanrivo.school.student.home.model.OrderDetailResponse;
import com.lanrivo.school.student.my.model.OrderResponse;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.pay.AlipayDataResponse;
import com.lanrivo.school.student.pay.PayResult;
import com.lanrivo.school.student.pay.WexinPayDataResponse;
import com.lanrivo.school.student.widget.ConfirmDialog2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 订单详情
 */

public class OrderDetailFragment extends BaseFragment {

    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_class_time)
    TextView mTvClassTime;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout mLLPayTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_pay_order)
    TextView mTvPayOrder;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.tv_refoun_order)
    TextView mTvRefounOrder;
    @BindView(R.id.tv_cancel_refoun_order)
    TextView mTvCancelRefounOrder;
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_org_tye)
    TextView mTvOrgType;

    /**
     * Summary order from the list, read from the arguments in onCreate; initView takes its org id,
     * subject, order number, create time, free flag and money from here rather than from the
     * detail.
     */
    private OrderResponse orderResponse;
    /**
     * Latest detail from the server; null until the first getOrderDetail success, and set before
     * initView runs.
     */
    private OrderDetailResponse orderDetailResponse;

    private Unbinder unbinder;

    /**
     * The order goes into the arguments Bundle, which Android restores when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static OrderDetailFragment newInstance(OrderResponse orderResponse) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderResponse", orderResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderResponse = (OrderResponse) bundle.getSerializable("orderResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_detail, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the detail each time the fragment
        // resumes, so status changes made elsewhere show up.
        getOrderDetail();
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Builds the screen from both sources: the summary for identity fields, the detail for dates,
     * payment type, amounts and status. Timestamps are in seconds; multiplying by 1000L gives a
     * long, so a seconds value of 1,600,000,000 becomes 1,600,000,000,000 ms without int overflow.
     */
    private void initView(OrderDetailResponse orderDetail) {
        // An empty or "0" org id shows the personal label on an orange background; any other id
        // shows the organization label on the theme colour.
        if (StringUtils.isNullOrEmpty(orderResponse.getOrg_id()) || "0".equals(orderResponse.getOrg_id())) {
            mTvOrgType.setText("个人");
            mTvOrgType.setBackgroundResource(R.color.color_e88f53);
        } else {
            mTvOrgType.setText("机构");
            mTvOrgType.setBackgroundResource(R.color.theme_color);
        }

        mTvClassName.setText(orderResponse.getSubject());

        //班级上课时间 开课时间
        String classStartTime = TimeUtil.getTime2String(orderDetail.getClass_start_date() * 1000L, "MM月dd日");
        String classEndtTime = TimeUtil.getTime2String(orderDetail.getClass_end_date() * 1000L, "MM月dd日");
        mTvClassTime.setText(classStartTime + " - " + classEndtTime);

        mTvOrderNumber.setText(orderResponse.getOrderNo());

        mTvOrderTime.setText(TimeUtil.getTime2String(orderResponse.getCreateTime() * 1000L, "yyyy年MM月dd日 HH:mm"));
        // Pay type 0 shows Alipay scan payment, 1 shows WeChat scan payment, and any other value
        // shows cash.
        if (orderDetail.getPay_type() == 0) {
            mTvPayType.setText("支付宝扫码支付");
        } else if (orderDetail.getPay_type() == 1) {
            mTvPayType.setText("微信扫码支付");
        } else {
            mTvPayType.setText("现金支付");
        }

        mTvPayType.setText(orderDetail.getPay_type() == 0 ? "支付宝扫码支付" : (orderDetail.getPay_type() == 1 ? "微信扫码支付" : "现金支付"));

        // Free is decided from the summary: is_free 1, or money 0, shows "free" for both price and
        // paid amount. Otherwise both amounts come from the detail, for example ￥99 price and ￥80
        // paid.
        if (orderResponse.getIs_free() == 1) {
            mTvPrice.setText("免费");
            mTvPayMoney.setText("免费");
        } else if (orderResponse.getMoney() == 0) {
            mTvPrice.setText("免费");
            mTvPayMoney.setText("免费");
        } else {
            mTvPrice.setText("￥" + orderDetail.getMoney());
            mTvPayMoney.setText("￥" + orderDetail.getPay_money());
        }


        // Hide every action button and optional row first, so that only those the current status
        // needs become visible; a refetch after a cancel would otherwise leave the pay and cancel
        // buttons showing.
        mTvPayOrder.setVisibility(View.GONE);
        mTvCancelOrder.setVisibility(View.GONE);
        mTvRefounOrder.setVisibility(View.GONE);
        mTvCancelRefounOrder.setVisibility(View.GONE);
        llOrderStatus.setVisibility(View.GONE);
        mLLPayTime.setVisibility(View.GONE);
        //0未支付   1已支付    2已关闭  3已取消
        switch (orderDetail.getOrder_status()) {
            case 0:
                // An unpaid order overwrites the paid amount set above with "unpaid", and offers
                // both pay and cancel.
                mTvPayMoney.setText("未支付");
                mTvPayOrder.setVisibility(View.VISIBLE);
                mTvCancelOrder.setVisibility(View.VISIBLE);
                llOrderStatus.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("未支付");

                break;
            case 1:
                mLLPayTime.setVisibility(View.VISIBLE);
                // Paid orders branch on refund_status: 0 shows paid, 1 shows pending refund with a
                // cancel-refund button, 2 shows refunded, and any other value shows a failed
                // refund with both the reason and the refusal reason.
                if (orderDetail.getRefund_status() == 0) {
                    llOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText("已付款");
                    //可退款
                    if (orderDetail.getIs_free() == 0
                            && orderDetail.getCan_refund() == 1
                            && orderDetail.getMoney() > 0) {
                        mTvRefounOrder.setVisibility(View.VISIBLE);
                    }

                } else if (orderDetail.getRefund_status() == 1) {
                    mTvCancelRefounOrder.setVisibility(View.VISIBLE);
                    llOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText("待退款\n" + " 退款原因:" + orderDetail.getRefund_reason());
                } else if (orderDetail.getRefund_status() == 2) {
                    llOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText("已退款\n" + " 退款原因:" + orderDetail.getRefund_reason());
                } else {
                    llOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setText("退款失败\n" + " 退款原因:" + orderDetail.getRefund_reason()
                            + "\n" + "  退款失败原因:" + orderDetail.getRefuse_refund_reason());
                }

                break;
            case 2:
                llOrderStatus.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("订单已关闭");
                break;
            case 3:
                llOrderStatus.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("订单已取消");
                break;
            default:

                // Any status beyond 0–3 is shown as completed, with the pay time row.
                llOrderStatus.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("订单已完成");
                mLLPayTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One handler for all clickable views bound by ButterKnife; it dispatches on the view id.
     */
    @OnClick({R.id.img_back, R.id.tv_cancel_order, R.id.tv_refoun_order, R.id.tv_cancel_refoun_order, R.id.tv_pay_order})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回 跳转到订单列表
            case R.id.img_back:

                // Back goes through MyInfoFragment's static listener to show the order list.
                MyInfoFragment.getLisener().jumpOrderList();

                break;
            //取消订单
            case R.id.tv_cancel_order:

                cancelOrder();

                break;
            //退款
            case R.id.tv_refoun_order:
                // The dialog gets the current detail, and its callback sends the chosen reason and
                // the free-text reason to refundOrder.
                RefundOrderDialog dialog = new RefundOrderDialog(getContext(), orderDetailResponse, new RefundOrderDialog.CallBack() {
                    @Override
                    public void reason(String reasonCheck, String reason) {
                        refundOrder(reasonCheck, reason);
                    }
                });
                dialog.show();
                break;

            //取消退款
            case R.id.tv_cancel_refoun_order:

                cancelRefundOrder();

                break;
            //去支付
            case R.id.tv_pay_order:

                // Paying does not start here: it loads the class detail first and hands over to
                // the pay fragment.
                getClassDetail();

                break;
        }
    }


    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // Shows the progress dialog while loading. On success the detail is stored before initView
        // runs, because the click handlers read orderDetailResponse.
        ServiceManager.getApiService().getOrderDetail(orderResponse.getOrderId(), Config.httpRequestBaseData,
                URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<OrderDetailResponse>() {
                    @Override
                    protected void onSuccess(OrderDetailResponse orderDetailResponse) {
                        OrderDetailFragment.this.orderDetailResponse = orderDetailResponse;
                        initView(orderDetailResponse);
                    }
                });

    }


    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Nothing is sent unless the user confirms; the cancel callback is left empty, so
        // dismissing the dialog changes nothing.
        ConfirmDialog2 dialog = new ConfirmDialog2(getContext(), "确定要取消该订单吗？", new ConfirmDialog2.ConfirmDialog2Listener() {
            @Override
            public void onConfirmClick() {
                ServiceManager.getApiService().cancelOrder(orderDetailResponse.getOrder_id(), Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                        .compose(bindToLifecycle())
                        .compose(ResultTransformer.transformer2())
                        .compose(new DialogTransformer(getContext()).transformer())
                        .subscribe(new BaseObserver<HttpBaseResponse>() {
                            @Override
                            protected void onSuccess(HttpBaseResponse response) {

                                Log.d("data", response.toString());

                                // Code 0 refetches the detail so the screen switches to the
                                // cancelled state; any other code shows the server's message.
                                if (response.getCode() == 0) {
                                    getOrderDetail();
                                    ToastUtils.show("订单已取消");
                                } else {
                                    ToastUtils.show(response.getMsg());
                                }
                            }
                        });

            }

            @Override
            public void onCancleClick() {

            }
        });
        dialog.show();
    }


    /**
     * 取消退款
     */
    private void cancelRefundOrder() {
        ConfirmDialog2 dialog = new ConfirmDialog2(getContext(), "确定要取消该订单退款吗？", new ConfirmDialog2.ConfirmDialog2Listener() {
            @Override
            public void onConfirmClick() {
                ServiceManager.getApiService().cancelRefund(orderDetailResponse.getOrder_id(), Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                        .compose(bindToLifecycle())
                        .compose(ResultTransformer.transformer2())
                        .compose(new DialogTransformer(getContext()).transformer())
                        .subscribe(new BaseObserver<HttpBaseResponse>() {
                            @Override
                            protected void onSuccess(HttpBaseResponse response) {

                                Log.d("data", response.toString());
                                // On success the detail is refetched so the pending-refund state
                                // is replaced. Failure shows a fixed text instead of the server
                                // message.
                                if (response.getCode() == 0) {
                                    ToastUtils.show("已取消退款");

                                    getOrderDetail();
                                } else {
                                    ToastUtils.show("取消订单失败");
                                }

                            }
                        });
            }

            @Override
            public void onCancleClick() {

            }
        });
        dialog.show();

    }

    /**
     * 退款
     */
    private void refundOrder(String reasonCheck, String reason) {
        // Sends the selected reason and the free text with the order id; code 0 refetches the
        // detail, which then shows the pending refund.
        ServiceManager.getApiService().refund(orderDetailResponse.getOrder_id(), reasonCheck,
                reason,
                Config.httpRequestBaseData,
                URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {

                        // On success the detail is refetched, so the screen shows the pending
                        // refund with its reason.
                        if (response.getCode() == 0) {
                            ToastUtils.show("提交成功");
                            getOrderDetail();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }


    private void initAlipayData() {
        // Asks the server for the order string to pay this order through Alipay. Code 0 passes it
        // to alipay; any other code shows the server's info.
        ServiceManager.getApiService().alipayFast(orderDetailResponse.getOrder_id(), 0, 0,
                Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<AlipayDataResponse>() {
                    @Override
                    protected void onSuccess(AlipayDataResponse response) {

                        Log.d("data", response.toString());

                        if (response.getCode() == 0) {
                            alipay(response.getAlipayData());
                        } else {
                            ToastUtils.show("支付失败，" + response.getInfo());
                        }

                    }
                });
    }

    /**
     * Message code that marks an Alipay result posted from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 0;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status decides the toast. This handler does not refetch the order,
                    // so the status on screen changes only when getOrderDetail runs again, such as
                    // in onResume.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.show("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.show("支付失败  status:" + resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map is
     * packed into a message and posted to mHandler.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void initWeixinData() {
        // Same flow as initAlipayData, but for WeChat: the server returns signed payment fields,
        // and code 0 passes them to weixinPay.
        ServiceManager.getApiService().wxPayFast(orderDetailResponse.getOrder_id(), 0, 1,
                Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<WexinPayDataResponse>() {
                    @Override
                    protected void onSuccess(WexinPayDataResponse response) {

                        Log.d("data", response.toString());
                        if (response.getCode() == 0) {
                            weixinPay(response);
                        } else {
                            ToastUtils.show("支付失败，" + response.getInfo());

                        }

                    }
                });
    }

    /**
     * Copies each server-provided field into a PayReq and hands it to the WeChat API with sendReq.
     * This method does not wait for or read the payment result.
     */
    private void weixinPay(WexinPayDataResponse data) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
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


    /**
     * 获取班级详情
     */
    private void getClassDetail() {
        // Loads the class by the order's data id, without the progress dialog. On success it reads
        // the locally saved profile to get the contact details for payment.
        ServiceManager.getApiService().classDetil(orderDetailResponse.getData_id(), Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ClassDetailResponse>() {
                    @Override
                    protected void onSuccess(ClassDetailResponse response) {

                        //获取 用户资料
                        ProfileResponse profileResponse = PersistenceObject.readObject(getContext(), "profile", ProfileResponse.class);
                        // The contact mobile and real name come from the locally stored "profile":
                        // a parent's child info, or a student's own profile.
                        ProfileResponse student = profileResponse.getChild_info() != null ? profileResponse.getChild_info() : profileResponse;
                        // Hands the class detail and contact details to the pay fragment through
                        // HomeActivity's static callback; payment continues there.
                        HomeActivity.getMainFragmentSwitchCallBack().jumpPayFragment(response, student.getMobile(), student.getRealName());

                    }
                });
    }
}
