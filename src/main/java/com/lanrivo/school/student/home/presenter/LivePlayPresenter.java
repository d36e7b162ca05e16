/*
 * Drives a live class screen: it runs the class countdown, loads timed quiz questions and submits
 * answers, fetches teacher and student status and exam results, and reports the student's state
 * history on a heartbeat. Each request reads the saved token, URL-encodes it, and sends it with
 * Config.httpRequestBaseData; results go back to the ILivePlayView. Four timers share this
 * presenter: the class countdown, the question countdown, a 30-second wait for a link response,
 * and the heartbeat Timer, which runs on its own background thread. The heartbeat and its report
 * share studentState, studentCurState, timeCount and isReportting, guarded by the presenter's
 * monitor. stopTimer ends all four timers, so it belongs in the screen's teardown.
 */
package com.lanrivo.school.student.home.presenter;

import android.os.CountDownTimer;
import android.util.Log;

import com.common.library.activity.BaseActivity;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.result.HttpResponseResult;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.ExamResultResponse;
import com.lanrivo.school.student.home.model.IsCorrect;
import com.lanrivo.school.student.home.model.Options;
import com.lanrivo.school.student.home.model.QuestionResponseModel;
import com.lanrivo.school.student.home.model.StuOnlineStatusResponse;
import com.lanrivo.school.student.home.model.StudentClassState;
import com.lanrivo.school.student.home.view.ILivePlayView;
import com.lanrivo.school.student.my.model.CheckIsLiveStatusResponse;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LivePlayPresenter {
    private ILivePlayView mView;
    private BaseActivity mActivity;
    private String mLiveId;
    private CountDownTimer mTimer;
    private CountDownTimer mLinkWaitTimer;
    private CountDownTimer questionCountDownTimer;
    private Timer heartTimer;
    /**
     * Ordered intervals of student state, oldest first; only the last entry is ever extended, and
     * successful reports remove entries from the front.
     */
    private LinkedList<StudentClassState> studentState;
    /**
     * Latest state passed to addStatus; the heartbeat and stopHeat record it again to bring the
     * last interval up to date.
     */
    private int studentCurState = 1;
    /**
     * Heartbeat ticks since the last periodic report, one per second; it is read and written only
     * under the presenter's monitor.
     */
    private int timeCount = 0;
    /**
     * True while a heartReport request is in flight, so that reportStatus never sends a second
     * request on top of it.
     */
    private boolean isReportting = false;
    private static final String TAG = "LivePlayPresenter";

    public LivePlayPresenter(BaseActivity activity, ILivePlayView mView) {
        this.mActivity = activity;
        this.mView = mView;
    }

    /**
     * Each call replaces mTimer with a new countdown of the given length in milliseconds; it does
     * not cancel any earlier one.
     */
    public void startTimer(long time) {
        mTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long l) {

                Log.i("CountDownTimer", "CountDownTimer:" + l / 1000);
                String formatTime;
                // Formats the remaining time as hours, minutes and seconds; for example, l =
                // 3725000 gives time = 3725, shown as "01:02:05".
                long time = l / 1000;
                formatTime = String.format("%02d:%02d:%02d", time / 60 / 60, time / 60 % 60, time % 60);
                mView.refreshCountDownTime(formatTime);
            }

            @Override
            public void onFinish() {
                // Clears the field only if it still holds this timer, so that a newer countdown
                // stored in mTimer is not lost.
                if (mTimer == this) {
                    mTimer = null;
                }
                mView.countDownTimeComplete();
            }
        };
        mTimer.start();
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Calling onFinish by hand after cancel still tells the view the countdown is complete
            // and clears mTimer; a cancelled CountDownTimer would not call it on its own.
            mTimer.onFinish();
        }
        stopQuestionTimer();
        // Stopping the heartbeat also sends one final state report.
        stopHeat();
        stopResponseLinkWait();
    }

    public void stopQuestionTimer() {
        if (questionCountDownTimer != null) {
            questionCountDownTimer.cancel();
            questionCountDownTimer = null;
        }
    }

    public void checkIsLive(String liveId) {
        // Like the other requests here, this one is bound to the activity lifecycle, so the view
        // callback is not reached once that binding ends the subscription.
        ServiceManager.getApiService().checkIsLive(liveId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
                .compose(mActivity.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<CheckIsLiveStatusResponse>() {
                    @Override
                    protected void onSuccess(CheckIsLiveStatusResponse checkIsLiveStatusResponse) {
                        mView.checkTeacherOnlineResult(checkIsLiveStatusResponse);
                    }
                });
    }

    public void online(String liveId) {
        ServiceManager.getApiService().online(liveId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
                .compose(mActivity.<HttpBaseResponse>bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse httpBaseResponse) {
                        Log.d("LivePlayPresenter", "加入直播间");
                    }
                });

    }

    public void offline(String liveId) {
        ServiceManager.getApiService().offline(liveId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
                .compose(mActivity.<HttpBaseResponse>bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse httpBaseResponse) {
                        Log.d("LivePlayPresenter", "退出直播间");
                    }
                });
    }

    public void getStudentStatus(String liveId) {
        ServiceManager.getApiService().getStuOnlineStatus(liveId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
                .compose(mActivity.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<StuOnlineStatusResponse>>() {
                    @Override
                    protected void onSuccess(List<StuOnlineStatusResponse> stuOnlineStatusResponses) {
                        mView.refreshStuStatus(stuOnlineStatusResponses);
                    }
                });
    }

    public void loadQuestion(String liveId, int questionId) {
        // Cancels the previous question's countdown before the request, so at most one question
        // timer is left running.
        stopQuestionTimer();
        ServiceManager.getApiService().loadQuestion(liveId, questionId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
                .compose(mActivity.bindToLifecycle())
                .compose(ResultTransformer.<QuestionResponseModel>transformer2())
                .subscribe(new BaseObserver<QuestionResponseModel>() {
                    @Override
                    protected void onSuccess(QuestionResponseModel questionResponseModel) {
                        mView.showQuestion(questionResponseModel);
                        // limitTime is in seconds; a limit of 60 gives a 60000 ms countdown that
                        // reports the remaining whole seconds to the view each second.
                        questionCountDownTimer = new CountDownTimer(questionResponseModel.getData().getLimitTime() * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                mView.refreshQuestionCountdownTime((int) (l / 1000));
                            }

                            @Override
                            public void onFinish() {
                                // Cancels the timer and clears the field before telling the view,
                                // so stopQuestionTimer and a later loadQuestion find nothing left
                                // to stop.
                                stopQuestionTimer();
                                mView.onQuestionTimeEnd();
                            }
                        };
                        questionCountDownTimer.start();
                    }
                });
    }

    public void submitQuestions(List<Options> optionses, final String liveId, final QuestionResponseModel questionModel) {
        List<JsonObject> jsonArrays = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        // Builds one JSON object keyed by question id, holding the ids of every option whose
        // select_is_correct is "1". For example, options 3 and 5 chosen for question q give
        // {"q":[3,5]}, sent as the text of a one-element list.
        if (!CollectionUtils.isNullOrEmpty(optionses)) {
            JsonArray jsonArray = new JsonArray();
            for (Options optionse : optionses) {
                if (!StringUtils.isNullOrEmpty(optionse.getSelect_is_correct()) && optionse.getSelect_is_correct().equals("1")) {
                    jsonArray.add(optionse.getOption_id());
                }
            }
            if (jsonArray.size() > 0) {
                jsonObject.add(questionModel.getData().getQuestion_id(), jsonArray);
            }
        }
        // Only a chosen answer is sent, so "请选择答案" shows when nothing was chosen.
        if (jsonObject.size() > 0) {
            jsonArrays.add(jsonObject);
        }
        if (jsonArrays.size() == 0) {
            ToastUtils.show("请选择答案");
        } else {
            Log.i("lf", "jsonArrays=" + jsonArrays.toString());
            // The answer payload is the list's toString, which joins each JsonObject's JSON text
            // inside square brackets.
            ServiceManager.getApiService().submitQuestion(liveId, jsonArrays.toString(), Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
                    .compose(mActivity.bindToLifecycle())
                    .compose(ResultTransformer.<HttpResponseResult<IsCorrect>>transformer2())
                    .subscribe(new BaseObserver<HttpResponseResult<IsCorrect>>() {
                        @Override
                        protected void onSuccess(HttpResponseResult<IsCorrect> data) {
                            mView.onQuestionSubmitResult(data);
                        }

                        @Override
                        protected void onFailed(HttpResponseException responseException) {
                            // Keeps the base failure handling and also shows the server's message
                            // as a toast.
                            super.onFailed(responseException);
                            ToastUtils.show(responseException.getMessage());
                        }
                    });
        }
    }

    public void getExamResult(String liveId) {
        ServiceManager.getApiService().getLiveExamResult(liveId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
                .compose(mActivity.bindToLifecycle())
                .compose(ResultTransformer.<ExamResultResponse>transformer())
                .safeSubscribe(new BaseObserver<ExamResultResponse>() {
                    @Override
                    protected void onSuccess(ExamResultResponse data) {
                        mView.showExamResult(data);
                    }
                });
    }

    public void startHeart(String liveId) {
        // Does nothing while a heartbeat is already running. Otherwise it starts a fresh history
        // with state 1 and remembers liveId for later reports.
        if (heartTimer == null) {
            mLiveId = liveId;
            studentState = new LinkedList<>();
            addStatus(1);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (LivePlayPresenter.this) {
                        timeCount++;
                        // With a one-second period, this check first passes on the 301st tick, so
                        // a report goes out about every 301 seconds.
                        if (timeCount > 300) {
                            timeCount = 0;
                            addStatus(studentCurState);
                            reportStatus();
                        }
                    }
                }
            };
            heartTimer = new Timer();
            // The first tick comes after 1 s and then every 1 s, on the Timer's own thread rather
            // than the UI thread.
            heartTimer.schedule(timerTask, 1000, 1000);
        }
    }

    public void stopHeat() {
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
            // The current interval is closed at the moment of stopping before the final report, so
            // the time up to the stop is included.
            addStatus(studentCurState);
            reportStatus();
        }
    }

    /**
     * Merges runs of the same state. For example, state 1 recorded at t0 and then state 2 at t1
     * gives [(t0, t1, 1), (t1, t1, 2)], while a repeated 1 only moves the last entry's end time.
     */
    public synchronized void addStatus(int state) {
        // Allows addStatus to be called before startHeart has created the list.
        if (studentState == null) {
            studentState = new LinkedList<>();
        }
        studentCurState = state;
        if (studentState.size() == 0) {
            studentState.add(new StudentClassState(System.currentTimeMillis(), System.currentTimeMillis(), state));
        } else {
            if (studentState.getLast().getType() == state) {
                studentState.getLast().setEtime(System.currentTimeMillis());
            } else {
                studentState.getLast().setEtime(System.currentTimeMillis());
                studentState.addLast(new StudentClassState(System.currentTimeMillis(), System.currentTimeMillis(), state));
            }
        }
    }

    /**
     * Sends the whole history as JSON. On success the sent entries are removed and the current
     * state is re-added. On any failure the history is kept, and the next heartbeat report sends
     * it again.
     */
    public synchronized void reportStatus() {
        if (!isReportting) {
            isReportting = true;
            final String stateData = new Gson().toJson(studentState);
            // Snapshots the count sent, so entries appended while the request is in flight survive
            // the removal on success.
            final int sentCount = studentState == null ? 0 : studentState.size();
            Log.i("reportState", "stateData:" + stateData);
            // Unlike the other requests, this one has no lifecycle binding, so the report sent
            // from stopHeat is not disposed with the activity.
            ServiceManager.getApiService().heartReport(mLiveId, stateData, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
                    .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse httpBaseResponse) {
                            synchronized (LivePlayPresenter.this) {
                                isReportting = false;
                                // When the response is not a success, the history is left
                                // untouched and isReportting is cleared, so the next report
                                // resends it.
                                if (httpBaseResponse.isSuccess()) // 成功
                                {
                                    Log.i("reportState", "--------状态上报成功----------：" + stateData);
                                    // The emptiness check stops removal if the list has become
                                    // shorter than the snapshot.
                                    for (int i = 0; i < sentCount && !studentState.isEmpty(); i++) {
                                        studentState.removeFirst();
                                    }
                                    // Re-adding the current state keeps the history non-empty and
                                    // brings it up to the time of this report.
                                    addStatus(studentCurState);
                                } else {
                                    Log.i("reportState", "--------状态上报失败----------：" + stateData);
                                }
                            }
                        }

                        @Override
                        protected void onFailed(HttpResponseException responseException) {
                            super.onFailed(responseException);
                            synchronized (LivePlayPresenter.this) {
                                isReportting = false;
                                Log.i("reportState", "--------状态上报失败----------：" + stateData);
                            }
                        }
                    });
        }
    }

    public void startResponseLinkTimer() {
        // Cancels any wait already running, so a repeated request restarts the full 30 seconds.
        stopResponseLinkWait();
        mLinkWaitTimer = new CountDownTimer(30 * 1000, 1000) {

            // Only the end of the 30 seconds matters, so each tick does nothing.
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                Log.i(TAG, "连麦请求响应超时");
                mView.onResponseLinkTimeOut();
                stopResponseLinkWait();
            }
        };
        mLinkWaitTimer.start();
    }

    /**
     * Cancelling before the 30 seconds end means onResponseLinkTimeOut is never sent to the view.
     */
    public void stopResponseLinkWait() {
        if (mLinkWaitTimer != null) {
            mLinkWaitTimer.cancel();
            mLinkWaitTimer = null;
        }
    }
}
