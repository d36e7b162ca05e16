/*
 * Runs a student's screen for one live class: it plays the teacher's stream, shows group chat, and
 * handles co-host requests in both directions. It also covers quiz questions, exam results, roll
 * call, and a whiteboard that shrinks the video. initView reads the "liveDetail" extra, joins the
 * chat group, reports the student online and logs into the MLVB room. After that, the chat manager
 * calls back through the TCChatRoomListener methods, the presenter through ILivePlayView, and
 * LivePlayManager through PlayCallBack. A successful group join fetches room permissions, which
 * lead either to a start countdown or to a teacher-online check that starts playback. exitLive
 * tears all of this down, and onDestroy runs it only if it has not already run.
 */
package com.lanrivo.school.student.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.dialog.BaseProgressDialog;
import com.common.library.http.result.HttpResponseResult;
import com.common.library.util.CollectionUtils;
import com.common.library.util.PersistenceObject;
import com.common.library.util.StatusBarUtils;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.adapter.LiveQuestionAdapter;
import com.lanrivo.school.student.home.dialog.LiveExamResultDialog;
import com.lanrivo.school.student.home.dialog.ResponseRollCallDialog;
import com.lanrivo.school.student.home.live.LivePlayManager;
import com.lanrivo.school.student.home.live.TEduBoardManager;
import com.lanrivo.school.student.home.model.ExamResultResponse;
import com.lanrivo.school.student.home.model.IsCorrect;
import com.lanrivo.school.student.home.model.LinkMicUser;
import com.lanrivo.school.student.home.model.LiveDetailResponse;
import com.lanrivo.school.student.home.model.LiveRoomAuth;
import com.lanrivo.school.student.home.model.Options;
import com.lanrivo.school.student.home.model.QuestionResponseModel;
import com.lanrivo.school.student.home.model.StuOnlineStatusResponse;
import com.lanrivo.school.student.home.presenter.LivePlayPresenter;
import com.lanrivo.school.student.home.view.ILivePlayView;
import com.lanrivo.school.student.my.model.CheckIsLiveStatusResponse;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.widget.FlowLayoutManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.xiaozhibo.common.widget.TCInputTextMsgDialog;
import com.tencent.qcloud.xiaozhibo.im.LiveMsgInfo;
import com.tencent.qcloud.xiaozhibo.im.TCChatEntity;
import com.tencent.qcloud.xiaozhibo.im.TCChatMsgListAdapter;
import com.tencent.qcloud.xiaozhibo.im.TCChatRoomMgr;
import com.tencent.qcloud.xiaozhibo.im.TCSimpleUserInfo;
import com.tencent.qcloud.xiaozhibo.mlvb.IMLVBLiveRoomListener;
import com.tencent.qcloud.xiaozhibo.mlvb.MLVBLiveRoomImpl;
import com.tencent.qcloud.xiaozhibo.mlvb.MLVBManager;
import com.tencent.qcloud.xiaozhibo.mlvb.commondef.AnchorInfo;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LivePlayActivity extends BaseActivity implements ILivePlayView, TCChatRoomMgr.TCChatRoomListener, TCInputTextMsgDialog.OnTextSendListener, LivePlayManager.PlayCallBack {

    private static final String TAG = LivePlayActivity.class.getSimpleName();

    /**
     * The small and big views are two targets for the same teacher stream;
     * LivePlayManager.changeVideoView moves playback between them, to the small one while the
     * whiteboard is shown and back to the big one when it is hidden.
     */
    @BindView(R.id.video_view_small)
    TXCloudVideoView mVideoViewSmall;
    @BindView(R.id.video_view_big)
    TXCloudVideoView mVideoViewBig;
    @BindView(R.id.list_view_msg)
    ListView mListViewMsg;
    @BindView(R.id.img_message)
    ImageView mImgMessage;
    @BindView(R.id.img_zan)
    ImageView mImgZan;
    @BindView(R.id.img_request_mlvb)
    ImageView mImgRequestMLVB;
    /**
     * The student's own camera preview while co-hosting; it sits in mRlMLVBContainer together with
     * the waiting text and cancel button, which are swapped with it by visibility.
     */
    @BindView(R.id.mlvb_video_view)
    TXCloudVideoView mVideoMLVB;
    @BindView(R.id.img_close_mlvb)
    ImageView mImgExitMLVB;
    @BindView(R.id.rl_mlvb_container)
    RelativeLayout mRlMLVBContainer;
    /**
     * Bar for an incoming co-host request from the teacher; its view tag carries the request's
     * LiveMsgInfo from onReceiveRequestMLVB to the accept button.
     */
    @BindView(R.id.ll_receive_mlvb)
    LinearLayout mLLReceiveMlvb;
    @BindView(R.id.tv_on_receive_mlvb)
    TextView mTvOnReceiveMlvb;
    /**
     * Shows another student's co-host stream, filled by mlvbManager.getPushers together with that
     * student's name view.
     */
    @BindView(R.id.rl_other_mlvb_container)
    RelativeLayout mRlOtherMLVBContainer;
    @BindView(R.id.other_mlvb_video_view)
    TXCloudVideoView mVideoViewOtherMlvb;
    @BindView(R.id.tv_other_mlvb_stu_name)
    TextView mTvOtherMlvbStuName;
    @BindView(R.id.tv_mlvb_wait)
    TextView mTvMLVBWait;
    @BindView(R.id.tv_mlvb_wait_cancel)
    TextView mTvMLVBWaitCancel;
    @BindView(R.id.rl_question_container)
    RelativeLayout mRlQuestionContainer;
    @BindView(R.id.tv_paper_name)
    TextView mTvQuestionPaperName;
    @BindView(R.id.tv_question_title)
    TextView mTvQuestionTitle;
    @BindView(R.id.tv_question_number)
    TextView mTvQuestionNumber;
    @BindView(R.id.tv_question_countdown_time)
    TextView mTvQuestionCountdownTime;
    @BindView(R.id.rv_question_option)
    RecyclerView mRvQuestionOption;
    @BindView(R.id.tv_live_countdown_time)
    TextView mTvLiveCountDownTime;
    @BindView(R.id.tv_stu_online_count)
    TextView mTvStuOnlineCount;
    @BindView(R.id.tv_live_name)
    TextView mTvLiveName;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_teacher_name1)
    TextView mTvTeacherName1;
    @BindView(R.id.tv_allow_mlvb)
    TextView mTvAllowMlvb;
    @BindView(R.id.tv_not_allow_mlvb)
    TextView mTvNotAllowMlvb;
    @BindView(R.id.tv_submit_question)
    TextView mTvSubmitQuestion;
    /**
     * Container handed to TEduBoardManager.initBoard the first time the whiteboard is started.
     */
    @BindView(R.id.rl_keyboard_container)
    FrameLayout mRlKeyBoardContainer;
    @BindView(R.id.tv_teacher_off_line)
    TextView mTvTeahcerOffLine;
    /**
     * Prompt offering the exam result; showExamResult wires its two buttons.
     */
    @BindView(R.id.ll_attention_result_container)
    LinearLayout ll_attention_result_container;
    @BindView(R.id.tv_show_exam_result)
    TextView tv_show_exam_result;
    @BindView(R.id.tv_not_show_exam_result)
    TextView tv_not_show_exam_result;

    /**
     * Created lazily on the first onPlayLoading and reused after that; onBeginPlay dismisses it.
     */
    private BaseProgressDialog mVideoLoadingDialog;

    private LivePlayManager mLivePlayManager;

    private MLVBManager mlvbManager;


    /**
     * Created in initView; onResume and onStop call it, so initView has to run before the first
     * resume.
     */
    private LivePlayPresenter mPresenter;

    private TEduBoardManager mKeyBoardManager;

    private LiveQuestionAdapter questionAdapter;
    /**
     * The same list object is given to questionAdapter, so showQuestion refills it in place
     * instead of replacing it, and submitQuestions is passed this list.
     */
    private List<Options> questionOptions;

    private TCChatRoomMgr mTCChatRoomMgr;
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Shared with mChatMsgListAdapter; every change goes through refreshMessage, which trims it
     * and notifies the adapter.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    /**
     * Built in initView from the master id and live id, then passed to mlvbManager.init as the
     * room id.
     */
    private String MLVBRoomId = "";//连麦 Id

    private LiveDetailResponse liveDetail;
    /**
     * Latest question from showQuestion; onQuestionTimeEnd and onQuestionSubmitResult compare its
     * offset with its total to detect the last question.
     */
    private QuestionResponseModel questionResponseModel;
    /**
     * Set in initLiveRoomAuth before checkIsLive is requested there; checkTeacherOnlineResult
     * reads its whiteboard flag.
     */
    private LiveRoomAuth liveRoomAuth;

    /**
     * Time of the last click that was let through by onClick's 1500 ms filter.
     */
    private long lastClickTime = 0;//上次点击的时间

    /**
     * Set at the start of exitLive so that onDestroy skips a second teardown.
     */
    private boolean mLiveExited = false;//是否已经通过 exitLive 退出

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The screen-on and keep-screen-on flags are added before super.onCreate so the class
        // stays visible without the device sleeping.
        StatusBarUtils.setTranslucent(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mPresenter.addStatus receives 1 here and 2 in onStop.
        mPresenter.addStatus(1);
        // Immersive flags are reapplied on every resume, because returning from another screen can
        // bring the system bars back.
        setSystemUIVisible(false);
    }

    //设置沉浸式
    private void setSystemUIVisible(boolean show) {
        if (show) {
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiFlags |= 0x00001000;
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        } else {
            // Hides the status and navigation bars, lays the content out as if they were absent,
            // and uses sticky immersive so a swipe shows the bars only for a while.
            int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.addStatus(2);
    }

    @Override
    protected void onDestroy() {
        // When the screen goes away without exitLive(), the same teardown runs here, with the chat
        // listener cleared and without finishing again.
        if (!mLiveExited) {
            mTCChatRoomMgr.setMessageListener(null);
            exitLive(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // Back is consumed (true is returned) so the default handling does not finish the
            // screen directly; exitLive(true) finishes it from its quit callback after the
            // teardown.
            case KeyEvent.KEYCODE_BACK:
                exitLive(true);
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    protected void initView() {
        setTitleVisiable(View.GONE);
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        questionOptions = new ArrayList<>();
        // Question options flow left to right and wrap, laid out by FlowLayoutManager.
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        questionAdapter = new LiveQuestionAdapter(this, questionOptions);
        mRvQuestionOption.setLayoutManager(layoutManager);
        mRvQuestionOption.setAdapter(questionAdapter);

        mPresenter = new LivePlayPresenter(this, this);

        mTCChatRoomMgr = TCChatRoomMgr.getInstance();

        mLivePlayManager = new LivePlayManager(this);
        mLivePlayManager.setPlayCallBack(this);
        mLivePlayManager.setTeacherNameView(mTvTeacherName, mTvTeacherName1);

        // The screen needs this extra; liveDetail is dereferenced right below and throughout the
        // class.
        liveDetail = (LiveDetailResponse) getIntent().getSerializableExtra("liveDetail");
        mTvLiveName.setText(liveDetail.getLivename());
        mTvTeacherName.setText(liveDetail.getMasterName());
        mTvTeacherName1.setText(liveDetail.getMasterName());

        // For example, master id "12" and live id "345" give the room id "12_345".
        MLVBRoomId = liveDetail.getMasterid() + "_" + liveDetail.getLiveid();

        // The listener is registered before joinGroup, so the join result reaches
        // onJoinGroupCallback, which starts the permission and whiteboard setup.
        mTCChatRoomMgr.setMessageListener(this);
        mTCChatRoomMgr.joinGroup(liveDetail.getGroupid());

        // The matching offline report is sent by exitLive.
        mPresenter.online(liveDetail.getLiveid());

        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);

        mlvbManager = MLVBManager.getInstance();
        // The room must be initialised before Login; onReceiveAllowMLVB later refuses to co-host
        // while ismIsLoginRoom is false.
        mlvbManager.init(this, MLVBRoomId, true);
        mlvbManager.Login(new IMLVBLiveRoomListener.LoginCallback() {

            @Override
            public void onError(int errCode, String errInfo) {
            }

            @Override
            public void onSuccess() {
                // After login, any student already co-hosting is played into the other-student
                // view; that container becomes visible only once playback succeeds.
                mlvbManager.getPushers(mVideoViewOtherMlvb, mTvOtherMlvbStuName, new MLVBManager.PlayResultCallBack() {
                    @Override
                    public void onPlaySuccess() {
                        mRlOtherMLVBContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPlayFail(String failReason) {
                        // On failure the MLVB playback is released and the container is hidden, so
                        // no empty frame stays on screen.
                        mlvbManager.releaseMLVB();
                        mRlOtherMLVBContainer.setVisibility(View.GONE);
                    }
                });
            }
        });
        mKeyBoardManager = TEduBoardManager.getInstance();
        // The student status list comes back through refreshStuStatus to fill the online count.
        mPresenter.getStudentStatus(liveDetail.getLiveid());
    }

    private void exitLive(final boolean finishAfter) {
        // Teardown holds the application object's lock, so two exitLive calls do not run their
        // teardown steps interleaved.
        synchronized (App.getInstance()){
            // Set first, so that an onDestroy caused by the finish() below does not repeat the
            // teardown.
            mLiveExited = true;
            mLivePlayManager.stopPlay(true);
            mTCChatRoomMgr.quitGroup(liveDetail.getGroupid());
            mPresenter.stopTimer();
            mPresenter.offline(liveDetail.getLiveid());
            if (mKeyBoardManager.hasBoardInit()) {
                mKeyBoardManager.unInitBoard();
            }
            mlvbManager.releaseMLVB();
            mlvbManager.loginoutRoom();
            // With finishAfter, finish() runs in both callbacks so the screen closes whether or not
            // leaving the co-host session succeeds. Everything above is torn down first: playback,
            // chat group, timers, the offline report, the whiteboard and MLVB.
            mlvbManager.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    if (finishAfter) finish();
                }

                @Override
                public void onSuccess() {
                    if (finishAfter) finish();
                }
            });
        }
    }

    @OnClick({R.id.tv_submit_question, R.id.img_zan, R.id.img_message, R.id.img_request_mlvb,
            R.id.img_close_mlvb, R.id.tv_on_receive_mlvb, R.id.tv_allow_mlvb,
            R.id.tv_not_allow_mlvb, R.id.tv_mlvb_wait_cancel, R.id.icon_back})
    @Override
    public void onClick(View view) {
        // Clicks closer than 1500 ms to the last accepted click are dropped, and dropped clicks do
        // not move the window. For example, with an accepted click at 10000 ms, one at 11000 ms is
        // ignored and one at 11600 ms is handled; the very first click always passes because
        // lastClickTime starts at 0.
        if (System.currentTimeMillis() - lastClickTime >= 1500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        // The base class sees only clicks that pass the filter.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.icon_back:
                exitLive(true);
                break;
            // Cancels the student's own pending request: a local line is added, the waiting panel
            // is hidden, and the teacher is told.
            case R.id.tv_mlvb_wait_cancel: //取消与老师连麦
                TCChatEntity tcChatEntity1 = new TCChatEntity();
                tcChatEntity1.setType(-1);
                tcChatEntity1.setContext("我取消与老师连麦");
                refreshMessage(tcChatEntity1);
                mRlMLVBContainer.setVisibility(View.GONE);
                mTCChatRoomMgr.sendCancelMLVBWait();
                break;
            case R.id.tv_allow_mlvb:  //同意连麦
                // The request saved by onReceiveRequestMLVB is read back from the bar's tag.
                LiveMsgInfo msgInfo = (LiveMsgInfo) mLLReceiveMlvb.getTag();
                // 55 is the value sent on accepting; refusing sends 56.
                mTCChatRoomMgr.sendMLVBRequestResult(55);
                // Accepting a teacher's request then follows the same path as the teacher
                // accepting the student's request.
                onReceiveAllowMLVB(msgInfo);
                mLLReceiveMlvb.setVisibility(View.GONE);
                // Stops the answer timer started in onReceiveRequestMLVB so onResponseLinkTimeOut
                // does not fire afterwards.
                mPresenter.stopResponseLinkWait();
                TCChatEntity tcChatEntity = new TCChatEntity();
                tcChatEntity.setSenderName("我");
                tcChatEntity.setContext("我同意连麦");
                tcChatEntity.setType(-1);
                refreshMessage(tcChatEntity);
                break;
            case R.id.tv_not_allow_mlvb:  //拒绝连麦
                LiveMsgInfo msgInfo1 = (LiveMsgInfo) mLLReceiveMlvb.getTag();
                // Same refusal value that is sent automatically when a request arrives while
                // already co-hosting.
                mTCChatRoomMgr.sendMLVBRequestResult(56);
                mLLReceiveMlvb.setVisibility(View.GONE);
                mPresenter.stopResponseLinkWait();
                TCChatEntity tcChatEntity2 = new TCChatEntity();
                tcChatEntity2.setSenderName("我");
                tcChatEntity2.setContext("我拒绝连麦");
                tcChatEntity2.setType(-1);
                refreshMessage(tcChatEntity2);
                break;
            case R.id.tv_on_receive_mlvb:
                // Tapping the bar shows or hides the accept and refuse buttons together;
                // onReceiveRequestMLVB starts them hidden.
                if (mTvAllowMlvb.getVisibility() == View.VISIBLE) {
                    mTvAllowMlvb.setVisibility(View.GONE);
                    mTvNotAllowMlvb.setVisibility(View.GONE);
                } else {
                    mTvAllowMlvb.setVisibility(View.VISIBLE);
                    mTvNotAllowMlvb.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_message:
                showInputMsgDialog();
                break;
            case R.id.img_zan:
                TCChatEntity tcChatEntity5 = new TCChatEntity();
                tcChatEntity5.setSenderName("我");
                tcChatEntity5.setContext("点了个赞");
                tcChatEntity5.setType(4);
                refreshMessage(tcChatEntity5);
                mTCChatRoomMgr.sendPraiseMessage();
                break;
            case R.id.img_request_mlvb:
                // A student who is already pushing cannot send another request.
                if (mlvbManager.ismJoinPusher()) {
                    ToastUtils.show("正在与老师连麦中！");
                } else {
                    // The group's custom info is read first to see whether someone else holds the
                    // co-host slot.
                    mTCChatRoomMgr.getGroupCustomInfo(liveDetail.getGroupid(), new TCChatRoomMgr.GetLinkMikCallBack() {
                        @Override
                        public void onCurLinkMicUser(LinkMicUser mLinkMicUser) {
                            // The slot counts as taken only when a user with a non-empty id is
                            // returned; null or an empty id lets the request go out.
                            if (mLinkMicUser != null && !StringUtils.isNullOrEmpty(mLinkMicUser.getUserId())) {
                                ToastUtils.show("老师正在连麦中！");
                            } else {
                                mTCChatRoomMgr.sendRequestMLVB();
                                TCChatEntity tcChatEntity = new TCChatEntity();
                                tcChatEntity.setSenderName("我");
                                tcChatEntity.setContext("我请求连麦");
                                tcChatEntity.setType(-1);
                                refreshMessage(tcChatEntity);
                                // Waiting state: the panel is visible with its wait text and
                                // cancel button, while the preview and exit icon are INVISIBLE so
                                // they keep their layout space for when the teacher accepts.
                                mRlMLVBContainer.setVisibility(View.VISIBLE);
                                mTvMLVBWait.setVisibility(View.VISIBLE);
                                mTvMLVBWaitCancel.setVisibility(View.VISIBLE);
                                mVideoMLVB.setVisibility(View.INVISIBLE);
                                mImgExitMLVB.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onLiveRoomAuth(LiveRoomAuth mLiveRoomAuth) {

                        }
                    });
                }
                break;
            case R.id.img_close_mlvb:
                // Ending a co-host session only applies while the student is a pusher; otherwise
                // the tap does nothing.
                if (mlvbManager.ismJoinPusher()) {
                    TCChatEntity tcChatEntity3 = new TCChatEntity();
                    tcChatEntity3.setSenderName("我");
                    tcChatEntity3.setContext("与老师连麦结束");
                    tcChatEntity3.setType(-1);
                    refreshMessage(tcChatEntity3);
                    mTCChatRoomMgr.sendExitMLVB();
                    mRlMLVBContainer.setVisibility(View.GONE);
                    // Playback goes back to the first normal play URL, replacing the URL that
                    // onReceiveAllowMLVB switched to.
                    mLivePlayManager.changeUrl(liveDetail.getPlayUrl().get(0));
                    mlvbManager.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {
                            ToastUtils.show(errInfo + " : " + errCode);
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
                break;
            case R.id.tv_submit_question:
                // Sends the current options and the question model so the presenter can build the
                // answer; the result comes back in onQuestionSubmitResult.
                mPresenter.submitQuestions(questionOptions, liveDetail.getLiveid(), questionResponseModel);
                break;
        }
    }

    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // The input dialog is stretched to the full display width each time before it is shown.
        lp.width = (int) (display.getWidth()); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.setDanmuVisiable(View.INVISIBLE);
        mInputTextMsgDialog.show();
    }

    private void refreshMessage(TCChatEntity entity) {
        // The list is trimmed only after it grows past 400 entries, and then the oldest are
        // dropped down to 100. For example, at 401 entries, 301 are removed and the new one makes
        // 101; at exactly 400 no trim happens and the list reaches 401.
        if (mArrayListChatEntity.size() > 400) {
            while (mArrayListChatEntity.size() > 100) {
                mArrayListChatEntity.remove(0);
            }
        }
        mArrayListChatEntity.add(entity);
        // The adapter holds mArrayListChatEntity itself, so a notify is enough to redraw.
        mChatMsgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        // The message is sent to the group and also echoed locally as type 1, because the sender's
        // own text is added here rather than through onReceiveMsg; the barrage flag is not used.
        mTCChatRoomMgr.sendTextMessage(msg);
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("我");
        entity.setContext(msg);
        entity.setType(1);
        refreshMessage(entity);
    }

    @Override
    public void refreshStuStatus(List<StuOnlineStatusResponse> stuOnlineStatusResponses) {
        // Counts entries whose state is true. For example, 3 online out of 10 shows "3/10", and an
        // empty list shows "0/0".
        int stuOnlineCount = 0;
        for (StuOnlineStatusResponse stuOnlineStatus : stuOnlineStatusResponses) {
            if (stuOnlineStatus.isState()) {
                stuOnlineCount++;
            }
        }
        mTvStuOnlineCount.setText(stuOnlineCount + "/" + stuOnlineStatusResponses.size());
    }

    @Override
    public void refreshCountDownTime(String time) {
        mTvLiveCountDownTime.setText(time);
    }

    @Override
    public void countDownTimeComplete() {
        mTvLiveCountDownTime.setVisibility(View.GONE);
    }

    @Override
    public void checkTeacherOnlineResult(CheckIsLiveStatusResponse checkIsLiveStatusResponse) {
        // Status 0 keeps the teacher-offline label up; any other status starts watching.
        if (checkIsLiveStatusResponse.getStatus() == 0) {
            mTvTeahcerOffLine.setVisibility(View.VISIBLE);
        } else {
            // Playback starts on the first play URL in the big view, and the presenter's heartbeat
            // starts with it.
            mLivePlayManager.startPlay(liveDetail.getPlayUrl().get(0), mVideoViewBig);
            mTvTeahcerOffLine.setVisibility(View.GONE);
            mPresenter.startHeart(liveDetail.getLiveid());
            // A whiteboard value of 1 in the room permissions opens the board as soon as the class
            // is joined.
            if (liveRoomAuth.getWhiteBoardTeaching() == 1) {
                onReceiveWhiteBoardPlay(true);
            }
        }
    }

    @Override
    public void showQuestion(QuestionResponseModel questionResponseModel) {
        // Kept for the offset/total checks after the time runs out or the answer is submitted.
        this.questionResponseModel = questionResponseModel;
        mTvQuestionPaperName.setText("直播答题");
        // Translation 0 slides the question panel back into place; onQuestionTimeEnd and
        // onQuestionSubmitResult move it 300 dp down to hide it.
        mRlQuestionContainer.animate().translationY(0).setDuration(300).start();

        StringBuilder builder = new StringBuilder("题目：");
        builder.append(questionResponseModel.getData().getSubcontent());
        // Subtype "0" is labelled as single choice, and any other value as multiple choice.
        builder.append(questionResponseModel.getData().getSubtype().equals("0") ? "(单选题)" : "(多选题)");
        mTvQuestionTitle.setText(builder.toString());
        // Shows progress as offset over total, for example "2/5".
        mTvQuestionNumber.setText(questionResponseModel.getOffset() + "/" + questionResponseModel.getTotal());
        questionOptions.clear();
        questionOptions.addAll(questionResponseModel.getData().getOptions());
        // The subtype string is parsed to an int for the adapter, so a non-numeric subtype throws
        // NumberFormatException.
        questionAdapter.setSubType(Integer.valueOf(questionResponseModel.getData().getSubtype()));
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshQuestionCountdownTime(int time) {
        mTvQuestionCountdownTime.setText("倒计时：" + time + "秒");
    }

    @Override
    public void onQuestionTimeEnd() {
        float scale = getResources().getDisplayMetrics().density;
        // Converts 300 dp to pixels with rounding: density 2.0 gives 600.5, truncated to 600;
        // density 1.5 gives 450.5, truncated to 450.
        int transY = (int) (300 * scale + 0.5f);
        mRlQuestionContainer.animate().translationY(transY).setDuration(300).start();
        // Only on the last question, where offset equals total, is the exam result requested.
        if (questionResponseModel.getTotal() == questionResponseModel.getOffset() ) {
            mPresenter.getExamResult(liveDetail.getLiveid());
        }
    }

    @Override
    public void onQuestionSubmitResult(HttpResponseResult<IsCorrect> response) {
        if (response != null) {
            if (response.isSuccess()) {
                Log.d("lf","response="+response.toString());
                // An isCorrect value of 1 is treated as correct, and any other value as wrong.
                if (response.getResult().getIsCorrect() == 1) {
                    ToastUtils.show("回答正确");
                } else {
                    ToastUtils.show("回答错误");
                }
            } else {
                ToastUtils.show("error info:" + response.getMsg());
            }
            // The question timer is stopped except on the last question. There it keeps running,
            // and onQuestionTimeEnd is the method that requests the exam result.
            if (questionResponseModel.getTotal() != questionResponseModel.getOffset()) {
                mPresenter.stopQuestionTimer();
            }
            float scale = getResources().getDisplayMetrics().density;
            int transY = (int) (300 * scale + 0.5f);
            mRlQuestionContainer.animate().translationY(transY).setDuration(300).start();
        }else{
            ToastUtils.show("提交失败");
        }
    }

    @Override
    public void showExamResult(final ExamResultResponse examResult) {
        // Each call rebinds both buttons, so the listeners always refer to the newest examResult.
        ll_attention_result_container.setVisibility(View.VISIBLE);
        tv_show_exam_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attention_result_container.setVisibility(View.GONE);
                // The user id passed to the result dialog comes from the profile saved under the
                // key "profile".
                ProfileResponse profileResponse = PersistenceObject.readObject(LivePlayActivity.this, "profile", ProfileResponse.class);
                LiveExamResultDialog dialog = new LiveExamResultDialog(LivePlayActivity.this,examResult,profileResponse.getUserId());
                dialog.show();
            }
        });
        tv_not_show_exam_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attention_result_container.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResponseLinkTimeOut() {
        // Called on answer timeout: both the incoming-request bar and the own co-host panel are
        // hidden.
        mLLReceiveMlvb.setVisibility(View.GONE);
        mRlMLVBContainer.setVisibility(View.GONE);
        ToastUtils.show("连麦响应超时，自动取消连麦");
    }

    private void initGroupCustomInfo() {
        // Only the permissions part of the group info is used here; initLiveRoomAuth receives it.
        mTCChatRoomMgr.getGroupCustomInfo(liveDetail.getGroupid(), new TCChatRoomMgr.GetLinkMikCallBack() {
            @Override
            public void onCurLinkMicUser(LinkMicUser mLinkMicUser) {

            }

            @Override
            public void onLiveRoomAuth(LiveRoomAuth mLiveRoomAuth) {
                initLiveRoomAuth(mLiveRoomAuth);
            }
        });
    }

    @Override
    public void onJoinGroupCallback(int code, String msg) {
        // Code 0 and code 10013 take the same joined path: permissions are fetched, the whiteboard
        // data is set up for the group, and a connected line is added.
        if (code == 0) {
            Log.d(TAG, "onJoin group success" + msg);
            initGroupCustomInfo();
            mKeyBoardManager.initData(this, liveDetail.getGroupid());
            TCChatEntity entity = new TCChatEntity();
            entity.setType(-1);
            entity.setContext("成功连接直播间");
            refreshMessage(entity);
        } else if (1265 == code) {
            TXLog.d(TAG, "onJoin group failed" + msg);
        } else if (10013 == code) {
            TXLog.d(TAG, "onJoin group success" + msg);
            initGroupCustomInfo();
            mKeyBoardManager.initData(this, liveDetail.getGroupid());
            TCChatEntity entity = new TCChatEntity();
            entity.setType(-1);
            entity.setContext("成功连接直播间");
            refreshMessage(entity);
        } else {
            TXLog.d(TAG, "onJoin group failed" + msg);
        }
    }

    @Override
    public void initLiveRoomAuth(final LiveRoomAuth liveRoomAuth) {
        // Permission value 1 enables the request and message icons, and any other value disables
        // them.
        mImgRequestMLVB.setEnabled(liveRoomAuth.getAllowHandsUp() == 1);
        mImgMessage.setEnabled(liveRoomAuth.getAllowSendMsg() == 1);
        this.liveRoomAuth = liveRoomAuth;
        // stime is read in seconds and scaled to milliseconds; a non-numeric value throws
        // NumberFormatException.
        long sTime = Long.valueOf(liveDetail.getStime()) * 1000;
        // With a future start, the presenter counts down the remaining time. For example, a start
        // of 100 s (100000 ms) at a current time of 40000 ms starts a 60000 ms timer; otherwise
        // the teacher-online check runs instead.
        if (sTime > System.currentTimeMillis()) {
            mTvLiveCountDownTime.setVisibility(View.VISIBLE);
            mPresenter.startTimer(sTime - System.currentTimeMillis());
            ToastUtils.show("直播未开始");
        } else {
            mTvLiveCountDownTime.setVisibility(View.GONE);
            mPresenter.checkIsLive(liveDetail.getLiveid());
        }
    }

    @Override
    public void teacherStartPush() {
        TCChatEntity entity = new TCChatEntity();
        entity.setType(-1);
        entity.setContext("老师开始直播");
        refreshMessage(entity);
        // The stream returns to the big view and any shown whiteboard is hidden before playback
        // restarts on the first play URL.
        mLivePlayManager.changeVideoView(mVideoViewBig);
        if (mKeyBoardManager.hasBoardInit() && mKeyBoardManager.isShowKeyBoard()) {
            mKeyBoardManager.hideContainer();
        }
        mTvTeahcerOffLine.setVisibility(View.GONE);
        mLivePlayManager.startPlay(liveDetail.getPlayUrl().get(0), mVideoViewBig);
        mPresenter.startHeart(liveDetail.getLiveid());
    }

    @Override
    public void allowHandsUp(boolean allowHandsUp) {
        TCChatEntity entity = new TCChatEntity();
        entity.setType(-1);
        if (allowHandsUp) {
            entity.setContext("学生举手开启");
        } else {
            entity.setContext("学生举手关闭");
        }
        refreshMessage(entity);
        // The request icon follows the teacher's switch, as initLiveRoomAuth set it from the
        // permissions.
        mImgRequestMLVB.setEnabled(allowHandsUp);
    }

    @Override
    public void allowSendMessage(boolean allowSendMsg) {
        TCChatEntity entity = new TCChatEntity();
        entity.setType(-1);
        if (allowSendMsg) {
            entity.setContext("学生发言开启");
        } else {
            entity.setContext("学生发言关闭");
        }
        refreshMessage(entity);
        // The message icon follows the teacher's switch in the same way.
        mImgMessage.setEnabled(allowSendMsg);
    }

    @Override
    public void onSendMsgCallback(int code, TIMMessage timMessage) {

    }

    @Override
    public void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content) {
        TCChatEntity tcChatEntity = new TCChatEntity();
        // The incoming type is kept on the entity; types 2 and 3 also get their text prefixed by
        // who sent them.
        tcChatEntity.setType(type);
        tcChatEntity.setSenderName(userInfo.nickname);
        tcChatEntity.setContext(content);
        // The teacher is recognised by a user id equal to the master id. For type 3 from the
        // teacher, playback stops, the offline label shows, and all co-host views and state are
        // reset.
        if (type == 3) {
            if (userInfo.userid.equals(liveDetail.getMasterid())) { //老师退群
                mLivePlayManager.stopPlay(true);
                mTvTeahcerOffLine.setVisibility(View.VISIBLE);
                mTvTeahcerOffLine.requestLayout();
                tcChatEntity.setContext("老师，" + content);
                mlvbManager.releaseMLVB();
                mRlOtherMLVBContainer.setVisibility(View.GONE);
                // The play URL is reset to the first normal URL before quitting the co-host
                // session, so the next start plays the regular stream.
                mLivePlayManager.changeUrl(liveDetail.getPlayUrl().get(0));
                mRlMLVBContainer.setVisibility(View.GONE);
                mlvbManager.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        ToastUtils.show(errInfo + " : " + errCode);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                mLivePlayManager.changeVideoView(mVideoViewBig);
                if (mKeyBoardManager.hasBoardInit() && mKeyBoardManager.isShowKeyBoard()) {
                    mKeyBoardManager.hideContainer();
                }
            } else {
                // For other students, the online count is refreshed and the text is prefixed for a
                // student.
                mPresenter.getStudentStatus(liveDetail.getLiveid());
                tcChatEntity.setContext("学生，" + content);
            }
        } else if (type == 2) {
            // Type 2 from the teacher hides the offline label and resets co-host state the same
            // way, but does not stop or restart playback here.
            if (userInfo.userid.equals(liveDetail.getMasterid())) { //老师进群
                mTvTeahcerOffLine.setVisibility(View.GONE);
                tcChatEntity.setContext("老师，" + content);
                mlvbManager.releaseMLVB();
                mRlOtherMLVBContainer.setVisibility(View.GONE);
                mLivePlayManager.changeUrl(liveDetail.getPlayUrl().get(0));
                mRlMLVBContainer.setVisibility(View.GONE);
                mlvbManager.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        ToastUtils.show(errInfo + " : " + errCode);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                mLivePlayManager.changeVideoView(mVideoViewBig);
                if (mKeyBoardManager.hasBoardInit() && mKeyBoardManager.isShowKeyBoard()) {
                    mKeyBoardManager.hideContainer();
                }
            } else {
                mPresenter.getStudentStatus(liveDetail.getLiveid());
                tcChatEntity.setContext("学生，" + content);
            }
        }
        // Every message, whatever its type, ends up in the chat list.
        refreshMessage(tcChatEntity);
    }

    @Override
    public void onGroupDelete() {

    }

    @Override
    public void onReceiveQuestionMsg(int type, int questionId) {
        // Only the question id is used; the loaded question arrives in showQuestion.
        mPresenter.loadQuestion(liveDetail.getLiveid(), questionId);
    }

    @Override
    public void onReceivePingJia(int type) {

    }

    @Override
    public void onReceiveMuteMsg(LiveMsgInfo.MuteInfo info, String senderID) {

    }

    @Override
    public void onReceiveRequestMLVB(LiveMsgInfo msgInfo) {
        // While already co-hosting, a new request is refused automatically with the refusal value
        // 56.
        if (mlvbManager.ismJoinPusher()) { //如果请求连麦  但是自身正在连麦中  拒绝该连麦请求
            mTCChatRoomMgr.sendMLVBRequestResult(56);
        } else { // 如果 请求连麦 并且自身没有连麦 提示连麦
            // The request is stored on the bar for the accept button; a newer request replaces the
            // stored one.
            mLLReceiveMlvb.setTag(msgInfo);
            // The buttons are collapsed only when the bar first appears, so a request arriving
            // while it is open keeps the current button state.
            if (mLLReceiveMlvb.getVisibility() != View.VISIBLE) {
                mLLReceiveMlvb.setVisibility(View.VISIBLE);
                mTvAllowMlvb.setVisibility(View.GONE);
                mTvNotAllowMlvb.setVisibility(View.GONE);
            }
            // Restarted for each request; accept, refuse and teacher cancel stop it through
            // stopResponseLinkWait.
            mPresenter.startResponseLinkTimer();
        }
    }

    @Override
    public void onReceiveAllowMLVB(LiveMsgInfo msgInfo) {
        // Co-hosting requires the MLVB login from initView to have succeeded.
        if (!mlvbManager.ismIsLoginRoom()) {
            ToastUtils.show("聊天室登录失败，请重试");
        } else if (mlvbManager.ismJoinPusher()) { //如果老师允许连麦 但是自身正在连麦中  拒绝该连麦请求
            mTCChatRoomMgr.sendMLVBRequestResult(56);
        } else {
            mRlMLVBContainer.setVisibility(View.VISIBLE);
            mTvMLVBWait.setVisibility(View.INVISIBLE);
            mTvMLVBWaitCancel.setVisibility(View.INVISIBLE);
            mVideoMLVB.setVisibility(View.VISIBLE);
            mImgExitMLVB.setVisibility(View.VISIBLE);
            // The local camera preview starts before the push and play URLs are requested.
            mlvbManager.startLocalPreview(true, mVideoMLVB);
            // The push URL request and the play URL request below run independently. A push
            // failure hides the panel and tells the teacher the session ended; success announces
            // that pushing has started.
            mlvbManager.getCDNPushURL(new MLVBLiveRoomImpl.StandardCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    mRlMLVBContainer.setVisibility(View.GONE);
                    mTCChatRoomMgr.sendExitMLVB();
                    ToastUtils.show(errInfo + ":" + errCode);
                }

                @Override
                public void onSuccess() {
                    mTCChatRoomMgr.sendMLVBPushStart();
                }
            });

            // The student switches from the normal stream to the teacher's accelerated stream so
            // both sides can talk with low delay.
            mlvbManager.getCDNPlayURL(new MLVBManager.UpdateAnchorsCallback() {
                @Override
                public void onUpdateAnchors(int errcode, List<AnchorInfo> anchors, List<AnchorInfo> delAnchors, HashMap<String, AnchorInfo> mergedAnchors, AnchorInfo roomCreator) {
                    // Errcode -1, or an empty anchor list, ends the session: the panel is hidden,
                    // the teacher is told, and the co-host session is left.
                    if (errcode == -1) {
                        mRlMLVBContainer.setVisibility(View.GONE);
                        mTCChatRoomMgr.sendExitMLVB();
                        ToastUtils.show("获取播放地址失败 ：" + errcode);
                        mlvbManager.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
                            @Override
                            public void onError(int errCode, String errInfo) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    } else {
                        if (!CollectionUtils.isNullOrEmpty(anchors)) {
                            for (int i = 0; i < anchors.size(); i++) {
                                // The first anchor whose userID equals the master id provides the
                                // new URL; if none matches, playback stays on its current URL.
                                if (liveDetail.getMasterid().equals(anchors.get(i).userID)) {
                                    mLivePlayManager.changeUrl(anchors.get(i).accelerateURL);
                                    break;
                                }
                            }
                        } else {
                            mRlMLVBContainer.setVisibility(View.GONE);
                            ToastUtils.show("获取播放地址失败");
                            mTCChatRoomMgr.sendExitMLVB();
                            mlvbManager.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
                                @Override
                                public void onError(int errCode, String errInfo) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onReceiveNotAllowMLVB(LiveMsgInfo msgInfo) {
        // The teacher's refusal only hides the waiting panel; the request state has nothing else
        // to reset.
        ToastUtils.show("老师拒绝连麦");
        mRlMLVBContainer.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveExitMLVB(LiveMsgInfo msgInfo) {
        // An exit notice while not pushing is answered with the refusal value 56; otherwise
        // playback returns to the normal URL and the session is left.
        if (!mlvbManager.ismJoinPusher()) {
            mTCChatRoomMgr.sendMLVBRequestResult(56);
        } else {
            mLivePlayManager.changeUrl(liveDetail.getPlayUrl().get(0));
            mRlMLVBContainer.setVisibility(View.GONE);
            mlvbManager.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    ToastUtils.show(errInfo + " : " + errCode);
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    @Override
    public void onReceiveRollCall() {
        // The dialog gets the chat manager so it can answer the roll call itself.
        ResponseRollCallDialog dialog = new ResponseRollCallDialog(this, mTCChatRoomMgr);
        dialog.show();
    }

    /**
     * 收到老师开启或关闭白板指令
     */
    @Override
    public void onReceiveWhiteBoardPlay(boolean isStartBoard) {
        // Whiteboard commands are ignored unless the stream is in the ON_PLAY state.
        if (mLivePlayManager.getPlayStatus() == LivePlayManager.PlayStatus.ON_PLAY) {
            if (isStartBoard) {
                // Starting the board moves the video to the small view, then shows an existing
                // board or creates it the first time in mRlKeyBoardContainer.
                mLivePlayManager.changeVideoView(mVideoViewSmall);
                if (mKeyBoardManager.hasBoardInit()) {
                    if (!mKeyBoardManager.isShowKeyBoard()) {
                        mKeyBoardManager.showContainer();
                    }
                } else {
                    mKeyBoardManager.initBoard(mRlKeyBoardContainer);
                }
            } else {
                // Stopping moves the video back to the big view and hides the board only if it
                // exists and is shown.
                mLivePlayManager.changeVideoView(mVideoViewBig);
                if (mKeyBoardManager.hasBoardInit() && mKeyBoardManager.isShowKeyBoard()) {
                    mKeyBoardManager.hideContainer();
                }
            }
        }
    }

    @Override
    public void onReceiveTeacherStartMlvb(LiveMsgInfo msgInfo) {
        // Another student's session is shown only when this student is not pushing.
        if (!mlvbManager.ismJoinPusher()) {
            TCChatEntity tcChatEntity = new TCChatEntity();
            tcChatEntity.setType(-1);
            tcChatEntity.setContext(msgInfo.getInfo().getUserName() + " 同学正在与老师连麦");
            refreshMessage(tcChatEntity);
            // Unlike after login, the container is shown before playback result is known, and it
            // is hidden again if playback fails.
            mRlOtherMLVBContainer.setVisibility(View.VISIBLE);
            mlvbManager.getPushers(mVideoViewOtherMlvb, mTvOtherMlvbStuName, new MLVBManager.PlayResultCallBack() {
                @Override
                public void onPlaySuccess() {
                }

                @Override
                public void onPlayFail(String failReason) {
                    ToastUtils.show("播放失败");
                    mlvbManager.releaseMLVB();
                    mRlOtherMLVBContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 老师结束连麦,学生取消播放
     */
    @Override
    public void onReceiveTeacherEndMlvb() {
        // Releasing MLVB stops the other student's playback before its container is hidden.
        mlvbManager.releaseMLVB();
        mRlOtherMLVBContainer.setVisibility(View.GONE);
    }

    /**
     * 老师取消连麦等待
     */
    @Override
    public void onReceiveTeacherCancelMLVBWait(LiveMsgInfo msgInfo) {
        // The teacher's cancel clears both directions: the own waiting panel, the incoming-request
        // bar and the answer timer.
        mRlMLVBContainer.setVisibility(View.GONE);
        mLLReceiveMlvb.setVisibility(View.GONE);
        mPresenter.stopResponseLinkWait();
    }

    @Override
    public void onStartPlay() {

    }

    @Override
    public void onPlayLoading() {
        // Repeated loading callbacks reuse the one dialog and do not stack new ones.
        if (mVideoLoadingDialog == null) {
            mVideoLoadingDialog = new BaseProgressDialog(this);
            mVideoLoadingDialog.setMessage("视频加载中");
        }
        if (!mVideoLoadingDialog.isShowing()) {
            mVideoLoadingDialog.show();
        }
    }

    @Override
    public void onBeginPlay() {
        // The dialog may never have been created if playback began without a loading callback,
        // hence the null check.
        if (mVideoLoadingDialog != null && mVideoLoadingDialog.isShowing()) {
            mVideoLoadingDialog.dismiss();
        }
    }

    @Override
    public void onStopPlay() {

    }
}
