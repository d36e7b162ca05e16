/*
 * Runs a timed online exam: it loads a paper's questions, counts down the allowed time on screen,
 * and submits the selected options when the student taps commit or the time runs out. onResume
 * drives loading through getData, which stores mResultId, fills mQuestions for the adapter and
 * starts the one-second runnable on handler. The runnable lowers time, renders it through
 * formatLongToTimeStr into three text views, and reposts itself only while the fragment is resumed
 * and time is left. submit reads the selection state kept on each OptionsItem, sends it with
 * mResultId and leaves the page on success.
 */
package com.lanrivo.school.student.home.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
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
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.common.library.widget.NoScrollRecyclerView;
import com.common.library.widget.RecycleViewDivider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.adapter.ExamItemAdapter;
import com.lanrivo.school.student.home.model.ExamResponseModel;
import com.lanrivo.school.student.home.model.OptionsItem;
import com.lanrivo.school.student.home.model.QuestionsItem;
import com.lanrivo.school.student.home.model.TestSumitResponseModel;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ExamOnLineFragment extends BaseFragment {
    @BindView(R.id.tv_time0)
    TextView mTvTime0;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.list_view)
    NoScrollRecyclerView list_view;


    private ExamItemAdapter mAdapter;
    /**
     * Backing list of the adapter. Its emptiness decides in onResume whether the paper still needs
     * loading, so a paper with no questions is requested again on every resume.
     */
    private List<QuestionsItem> mQuestions;
    private String classPaperId;
    private Unbinder unbinder;
    /**
     * Result id from the loaded paper, sent with the submission; the timer checks it for null
     * before submitting.
     */
    private String mResultId = "";
    /**
     * Remaining seconds, set in getData and afterwards only lowered by the runnable.
     */
    private long time;

    /**
     * The "classPaperId" key must match the one onCreate reads.
     */
    public static ExamOnLineFragment newInstance(String classPaperId) {
        ExamOnLineFragment fragment = new ExamOnLineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classPaperId", classPaperId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            classPaperId = bundle.getString("classPaperId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list and adapter are built here, before onResume, which both reads mQuestions and
        // may trigger getData.
        View view = inflater.inflate(R.layout.activity_testing1, null);
        unbinder = ButterKnife.bind(this, view);
        mQuestions = new ArrayList<>();
        mAdapter = new ExamItemAdapter(getContext(), mQuestions);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list_view.setLayoutManager(manager);
        // A transparent divider of size 10 is added between items, so it only acts as spacing.
        list_view.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.transparent)));
        list_view.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The paper is loaded while the list is empty. A later resume keeps the answers and the
        // remaining time and only restarts the countdown.
        if (mQuestions.isEmpty()) {
            getData();
        } else if (time > 0) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                HomeActivity.getMainFragmentSwitchCallBack().pageBack(false);
                break;
            // Commit submits whatever is selected at this moment; unanswered questions are not
            // checked first.
            case R.id.tv_commit:
                submit();
                break;
            default:
                break;
        }
    }

    private void getData() {
        // The second argument is passed as an empty string, and the token is URL-encoded before it
        // is sent.
        ServiceManager.getApiService().test(classPaperId, "", Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.<ExamResponseModel>transformer())
                .compose(new DialogTransformer(getContext()).<ExamResponseModel>transformer())
                .subscribe(new BaseObserver<ExamResponseModel>() {
                    @Override
                    protected void onSuccess(ExamResponseModel response) {
                        if (response != null) {
                            mResultId = response.getResultId();
                            refreshView(response);
                            // The paper's time length is multiplied by 60 to get seconds. A length
                            // of 90 gives 5400, and the first tick, one second later, shows
                            // 01:29:59.
                            time = response.getExam().getTimeLength() * 60L;
                            // Removing pending callbacks first keeps a single countdown running
                            // even if a tick is already queued.
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, 1000);
                        }
                    }

                    @Override
                    protected void onFailed(HttpResponseException responseException) {
                        super.onFailed(responseException);

                    }
                });

    }

    private void refreshView(ExamResponseModel response) {
        // Cleared and refilled in place because mAdapter holds this same list object.
        mQuestions.clear();
        if (response.getQuestions() != null) {
            mQuestions.addAll(response.getQuestions());
        }
        mAdapter.notifyDataSetChanged();
        if (CollectionUtils.isNullOrEmpty(response.getQuestions())) {
            img_no_data.setVisibility(View.VISIBLE);
        } else {
            img_no_data.setVisibility(View.GONE);

        }
    }

    private void submit() {
        // Builds one JSON entry per question that has options, keyed by question id and holding
        // the ids of the options marked selected. A question with options but none selected still
        // gets an empty array, and a question without options is left out. For example, options A,
        // B and C with only B selected map that question id to an array holding B's id.
        JsonObject jsonObject = new JsonObject();
        if (!CollectionUtils.isNullOrEmpty(mQuestions)) {
            for (QuestionsItem questionsItem : mQuestions) {
                List<OptionsItem> optionsItems = questionsItem.getOptions();
                if (!CollectionUtils.isNullOrEmpty(optionsItems)) {
                    JsonArray jsonArray = new JsonArray();
                    for (OptionsItem item : optionsItems) {
                        if (item.isSelected()) {
                            jsonArray.add(item.getOptionId());
                        }
                    }
                    jsonObject.add(questionsItem.getQuestionId(), jsonArray);
                }
            }
        }

        // The answers are sent together with the result id returned by getData.
        ServiceManager.getApiService().submitTest(jsonObject, mResultId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.<TestSumitResponseModel>transformer())
                .compose(new DialogTransformer(getContext()).<TestSumitResponseModel>transformer())
                .subscribe(new BaseObserver<TestSumitResponseModel>() {
                    @Override
                    protected void onSuccess(TestSumitResponseModel response) {
                        // A null body leaves the page open; otherwise the exam page is closed with
                        // pageBack(false).
                        if (response != null) {
                            HomeActivity.getMainFragmentSwitchCallBack().pageBack(false);
                        }
                    }
                });
    }

    private void showAttentionDialog(TestSumitResponseModel response) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wx_attention, null);
        ImageView qrImgView = (ImageView) dialogView.findViewById(R.id.img_qr_code);
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        if (!StringUtils.isNullOrEmpty(response.getWechat_img()))
            Picasso.with(getContext())
                    .load(RetrofitHelper.BASE_URL + response.getWechat_img())
                    .placeholder(R.drawable.android_pgy_qr_code)
                    .error(R.drawable.android_pgy_qr_code)
                    .into(qrImgView);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_Transparent);
        final AlertDialog dialog = builder.create();
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    HomeActivity.getMainFragmentSwitchCallBack().pageBack(false);
                }
            }
        });
    }

    /**
     * A no-argument Handler uses the looper of the thread that builds the fragment, normally the
     * main thread, which lets the runnable update views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While the fragment is not resumed, the tick returns without reposting, so the
            // countdown stops. onResume starts it again.
            if (isResumed()) {
                // Lowering before drawing means the first visible value is one second below the
                // loaded time.
                time--;
                String[] strings = formatLongToTimeStr(time);
                mTvTime0.setText(strings[0]);
                mTvTime1.setText(strings[1]);
                mTvTime2.setText(strings[2]);
                // Reposting only while time is positive makes 0 the last value drawn.
                if (time > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    ToastUtils.show("考试时间到");
                    // With a null result id the page just closes; otherwise the answers are
                    // submitted automatically, the same way the commit button does.
                    if (mResultId==null) {
                        HomeActivity.getMainFragmentSwitchCallBack().pageBack(false);
                    } else {
                        submit();

                    }
                }
            }
        }
    };

    /**
     * 输入值：秒
     * 输出值：{0时，1分，2秒}
     */
    public String[] formatLongToTimeStr(Long value) {
        String[] strings = new String[3];
        int hour = 0;
        int minute = 0;
        // Works on the int value of the seconds. Each part below 10 is padded to two digits, while
        // hours of 100 or more keep all their digits.
        int second = value.intValue();
        // For example, 3725 seconds gives hour 1, minute 2 and second 5, returned as 01, 02, 05.
        if (second >= 3600) {
            hour = second / 3600;
            minute = (second % 3600) / 60;
            second = (second % 3600) % 60;
            if (hour < 10) {
                strings[0]= "0" + hour;
            } else {
                strings[0]= "" + hour;
            }
            if (minute < 10) {
                strings[1]= "0" + minute;
            } else {
                strings[1]= "" + minute;
            }
            if (second < 10) {
                strings[2]= "0" + second;
            } else {
                strings[2]= "" + second;
            }
        } else if (second < 3600 && second >= 60) {
            minute = second / 60;
            second = second % 60;
            strings[0]="00";
            if (minute < 10) {
                strings[1]= "0" + minute;
            } else {
                strings[1]= "" + minute;
            }
            if (second < 10) {
                strings[2]= "0" + second;
            } else {
                strings[2]= "" + second;
            }
        } else {
            // Below one minute the hours and minutes are fixed at 00, so 7 seconds gives 00, 00,
            // 07.
            second = value.intValue();
            strings[0]="00";
            strings[1]="00";
            if (second < 10) {
                strings[2]= "0" + second;
            } else {
                strings[2]= "" + second;
            }
        }
        return strings;
    }
}
