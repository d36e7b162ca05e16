/*
 * Drives one user's co-anchor session in a live room by combining an HTTP room service with
 * Tencent's TXLivePusher and TXLivePlayer. The expected order is init, then Login, then
 * startLocalPreview to build the pusher, then getCDNPushURL. That last call fetches a push
 * address, starts pushing, registers this user as a pusher and starts a periodic heartbeat. The
 * viewing side uses getPushers to find the other pusher and addMLVB to play its stream.
 * quitJoinAnchor and loginoutRoom undo the pushing and the login. Results from network and SDK
 * threads are posted to the main looper through callbackOnThread, and all methods share the
 * singleton's room, user and pusher state.
 */
package com.tencent.qcloud.xiaozhibo.mlvb;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.util.CollectionUtils;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.google.gson.Gson;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.xiaozhibo.mlvb.commondef.AnchorInfo;
import com.tencent.qcloud.xiaozhibo.mlvb.http.HttpRequests;
import com.tencent.qcloud.xiaozhibo.mlvb.http.HttpResponse;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * 说明： 连麦
 */
public class MLVBManager implements HttpRequests.HeartBeatCallback {

    /**
     * Receives the room's pusher list from getCDNPlayURL; only the first list and the return code
     * are filled, and the other arguments are passed as null.
     */
    public interface UpdateAnchorsCallback{

        /**
         * retcode is 0 when the room service answered OK and -1 otherwise; on -1 every other
         * argument is null.
         */
        void onUpdateAnchors(int retcode, List<AnchorInfo> pusherList, List<AnchorInfo> alreadyInList, HashMap<String, AnchorInfo> userIDs, AnchorInfo selfInfo);

    }

    private static final String  TAG = "MLVBManager";
    /**
     * The single shared manager; all state below lives on it, so a second room reuses these
     * fields.
     */
    private static MLVBManager   instance = null;
    /**
     * Base address handed to HttpRequests in init for every room-service call.
     */
    private final static String  mServerDomain = "https://liveroom.qcloud.com/weapp/live_room";

    private Context                     mContext = null;
    private  String                     mUserID;
    /**
     * Room ID passed to init; it is used for push URLs, pusher registration, heartbeats and
     * listing, and its part before the first underscore is treated as a user ID in getPushers.
     */
    private  String                     mCurrRoomID;
    private  String                     mUserSig;
    /**
     * Main-looper handler created in init; callbackOnThread posts through it, so init must run
     * before any callback is delivered.
     */
    private  Handler                    mListenerHandler = null;
    /**
     * Set as soon as addAnchor sends its request, whatever the result, so quitJoinAnchor knows a
     * delPusher call is due.
     */
    private  boolean                    mHasAddAnchor = false;
    private  HeartBeatThread            mHeartBeatThread;
    /**
     * Room status from the last getCDNPlayURL answer; the heartbeat sends it, and it stays 0 until
     * that call succeeds.
     */
    private  int                        mRoomStatusCode;

    /**
     * View and player of the remote stream started by addMLVB; stopPlayMlvb and releaseMLVB act on
     * them.
     */
    private TXCloudVideoView playView;
    private TXLivePlayer player;

    /**
     * Profile read in init; it supplies the user ID, name and avatar for addPusher, delPusher and
     * the heartbeat.
     */
    private ProfileResponse userInfo;

    private MLVBManager() {
    }

    /**
     * Creates the instance on first use and returns the same object on later calls.
     */
    public static MLVBManager getInstance() {
        if (instance == null) {
            synchronized (MLVBManager.class) {
                instance = new MLVBManager();
            }
        }
        return instance;
    }
    private boolean mBackground = false;
    private HttpRequests mHttpRequest = null;
    private TXLivePusher    mTXLivePusher = null;
    /**
     * Becomes true only after push, addAnchor and heartbeat start have all succeeded in
     * getCDNPushURL, and false again in quitJoinAnchor.
     */
    private boolean         mJoinPusher = false;
    private String          mSelfPushUrl;
    private String          mSelfAccelerateURL;
    private TXLivePushListenerImpl mTXLivePushListener;

    // 登陆状态
    private boolean mIsLoginRoom = false;
    /**
     * True only after the last Login answer was successful; a failed Login sets it back to false.
     */
    public boolean ismIsLoginRoom() {
        return mIsLoginRoom;
    }

    /**
     * Does nothing when isSmallClass is false, so the other methods, which use the fields set
     * here, must only be called after an init with true. It reads the stored profile and signature
     * and creates the HTTP client, the main-thread handler and the heartbeat helper.
     */
    public void init(Context context,String classId, boolean isSmallClass) {
        if(isSmallClass) {
            this.mContext = context;
            this.userInfo = PersistenceObject.readObject(context, "profile", ProfileResponse.class);
            this.mCurrRoomID = classId;
            this.mUserID = this.userInfo.getUserId();
            this.mUserSig = Prefs.with(context).read("sig");
            // The manager registers itself as heartbeat listener so replies reach
            // onHeartBeatResponse.
            this.mHttpRequest = new HttpRequests(mServerDomain);
            this.mHttpRequest.setHeartBeatCallback(this);
            this.mListenerHandler = new Handler(context.getMainLooper());
            this.mHeartBeatThread = new HeartBeatThread();
        }
    }

    /**
     * Logs in to the room service with the user ID and signature from init. The callback gets
     * onSuccess or onError(retcode, message) on the main thread, and mIsLoginRoom records the
     * outcome.
     */
    public void Login(IMLVBLiveRoomListener.LoginCallback callback) {
        if(isSmallClass)
            mHttpRequest.login(1400310664L, mUserID, mUserSig, "Android", new HttpRequests.OnResponseCallback<HttpResponse.LoginResponse>() {
                @Override
                public void onResponse(int retcode, @Nullable String retmsg, @Nullable HttpResponse.LoginResponse data) {
                    if (retcode == 0) {
                        callbackOnThread(callback, "onSuccess");
                        String msg = "[LiveRoom] RoomService登录成功  onSuccess";
                        TXCLog.e(TAG, msg);
                        mIsLoginRoom = true;
                    } else {
                        String msg = "[LiveRoom] RoomService登录失败[" + retmsg + ":" + retcode + "]";
                        TXCLog.e(TAG, msg);
                        mIsLoginRoom = false;
                        callbackOnThread(callback, "onError", retcode, msg);
                    }
                }
            });
    }

    /**
     * Needs a successful startLocalPreview first, or startPushStream fails with -3. The chain runs
     * getPushUrl, then startPushStream, which reports through the push listener, then addAnchor.
     * The caller's callback gets onError at the first failing step, or onSuccess once the user is
     * registered and the heartbeat runs.
     */
    public void getCDNPushURL(MLVBLiveRoomImpl.StandardCallback callback) {
        if(isSmallClass)
            mHttpRequest.getPushUrl(mUserID, mCurrRoomID, new HttpRequests.OnResponseCallback<HttpResponse.PushUrl>() {
                @Override
                public void onResponse(int retcode, String retmsg, HttpResponse.PushUrl data) {
                    // A reply counts as usable only if it is OK and carries a push URL; any other
                    // case goes to onError with the service code.
                    if (retcode == HttpResponse.CODE_OK
                            && data != null
                            && data.pushURL != null) {
                        mSelfPushUrl = data.pushURL;
                        // 开启推流并上报直播间
                        startPushStream(data.pushURL, 5, new MLVBLiveRoomImpl.StandardCallback() {
                            @Override
                            public void onError(int errCode, String errInfo) {
                                TXLog.d(TAG, "连麦失败，请退出直播间重试");
                                callbackOnThread(callback, "onError", errCode, errInfo);
                            }

                            @Override
                            public void onSuccess() {
                                TXLog.d(TAG, "成功获取推流/拉流地址");
                                mBackground = false;
                                // Registration runs only after the pusher reports it is pushing,
                                // so the room never lists a URL that has no stream behind it.
                                addAnchor(mCurrRoomID, data.pushURL, new MLVBLiveRoomImpl.StandardCallback() {
                                    @Override
                                    public void onError(int errCode, String errInfo) {
                                        TXLog.d(TAG, "连麦失败，请退出直播间重试");
                                        callbackOnThread(callback, "onError", errCode, errInfo);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        TXLog.d(TAG, "连麦成功");
                                        mJoinPusher = true;
                                        // The heartbeat starts only after registration, so the
                                        // service sees beats only for a listed pusher.
                                        mHeartBeatThread.startHeartbeat();
                                        // The accelerated URL is kept only on full success;
                                        // getmSelfAccelerateURL returns null until then.
                                        mSelfAccelerateURL = data.accelerateURL;
                                        callbackOnThread(callback, "onSuccess");
                                    }
                                });
                            }
                        });
                    } else {
                        String errorMsg = "[LiveRoom] 获取推流地址失败[" + retmsg + ":" + retcode + "]";
                        TXCLog.e(TAG, errorMsg);
                        callbackOnThread(callback, "onError", retcode, errorMsg);
                    }
                }
            });
    }

    public String getmSelfAccelerateURL() {
        return mSelfAccelerateURL;
    }

    /**
     * Runs on the main looper. If startLocalPreview has not created the pusher, it reports -3 at
     * once. A startPusher result of -5 is reported as a license failure, and any other start
     * result waits for the push events handled in TXLivePushListenerImpl.
     */
    public void startPushStream(final String url, final int videoQuality, final MLVBLiveRoomImpl.StandardCallback callback) {
        if(isSmallClass) {
            Handler handler = new Handler(mContext.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mTXLivePusher == null || mTXLivePushListener == null) {
                        String errorMsg = "[LiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]";
                        TXCLog.e(TAG, errorMsg);
                        if (callback != null)
                            callback.onError(-3, errorMsg);
                    } else {
                        mTXLivePusher.setVideoQuality(videoQuality, false, false);
                        // The listener keeps this callback, so later push events, including a
                        // second success event, are sent to it.
                        mTXLivePushListener.setCallback(callback);
                        int r = mTXLivePusher.startPusher(url);
                        if (r == -5) {
                            String errorMsg = "[LiveRoom] 推流失败[license 校验失败]";
                            TXCLog.e(TAG, errorMsg);
                            if (callback != null)
                                callback.onError(-5, errorMsg);
                        }
                        // callback on success/failure in TXLivePushListenerImpl
                    }
                }
            });
        }
    }

    /**
     * Registers this user and the push URL in the room under the profile name and an avatar URL
     * built from the Retrofit base URL plus the avatar path. The callback is called directly on
     * the HTTP callback thread, not posted to the main looper.
     */
    public void addAnchor(final String roomID, final String pushURL, final MLVBLiveRoomImpl.StandardCallback callback) {
        if(isSmallClass) {
            mHasAddAnchor = true;
            mHttpRequest.addPusher(roomID, mUserID, userInfo.getRealName(), RetrofitHelper.BASE_URL + userInfo.getAvatar(), pushURL, new HttpRequests.OnResponseCallback<HttpResponse>() {
                @Override
                public void onResponse(int retcode, String retmsg, HttpResponse data) {
                    if (retcode == HttpResponse.CODE_OK) {
                        TXCLog.d(TAG, "[LiveRoom] add pusher 成功");
                        callback.onSuccess();
                    } else {
                        String errorMsg = "[LiveRoom] add pusher 失败[" + retmsg + ":" + retcode + "]";
                        TXCLog.e(TAG, errorMsg);
                        callback.onError(retcode, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Reads the room's pusher list and delivers it on the main thread. An OK reply with no data
     * calls nothing. An OK reply with data also stores roomStatusCode for the heartbeat before the
     * callback runs.
     */
    public void getCDNPlayURL(final UpdateAnchorsCallback callback) {
        if(isSmallClass)
            mHttpRequest.getPushers(mCurrRoomID, new HttpRequests.OnResponseCallback<HttpResponse.PusherList>() {
                @Override
                public void onResponse(final int retcode, final String retmsg, final HttpResponse.PusherList data) {
                    callbackOnThread(new Runnable() {
                        @Override
                        public void run() {
                            if (retcode == HttpResponse.CODE_OK) {
                                if (data != null) {
                                    mRoomStatusCode = data.roomStatusCode;
                                    if (callback != null)
                                        callback.onUpdateAnchors(0, data.pushers, null, null, null);
                                }
                            } else {
                                if (callback != null)
                                    callback.onUpdateAnchors(-1, null, null, null, null);
                            }

                        }
                    });
                }
            });
    }

    /**
     * Starts true and nothing in this class changes it, so the guards that test it let every call
     * through.
     */
    private boolean isSmallClass = true;

    private void joinRoom() {
        if(!isSmallClass) return;
    }

    public boolean ismJoinPusher() {
        return mJoinPusher;
    }

    /**
     * Keeps the view so quitJoinAnchor can stop it later. It creates the pusher if needed, and the
     * preview starts only when a pusher exists.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        if(!isSmallClass) return;
        this.view = view;
        TXCLog.i(TAG, "API -> startLocalPreview:" + frontCamera);
        initLivePusher(frontCamera);
        if (mTXLivePusher != null) {
            if (view != null) view.setVisibility(View.VISIBLE);
            mTXLivePusher.startCameraPreview(view);
        }
    }

    public void stopLocalPreview() {
        if(!isSmallClass) return;
        TXCLog.i(TAG, "API -> stopLocalPreview");
        if (mTXLivePusher != null) {
            mTXLivePusher.stopCameraPreview(false);
        }
    }

    /**
     * Does nothing once a pusher exists, so the camera choice of a later call is ignored until
     * unInitLivePusher clears it.
     */
    protected void initLivePusher(boolean frontCamera) {
        if(!isSmallClass) return;
        if (mTXLivePusher != null) return;

        TXLivePushConfig config = new TXLivePushConfig();
        config.setFrontCamera(frontCamera);
        config.enableScreenCaptureAutoRotate(true);
        config.setPauseFlag(3);
        config.setHomeOrientation(0);

        mTXLivePusher = new TXLivePusher(mContext);
        mTXLivePusher.setConfig(config);
        // 美颜
        mTXLivePusher.setBeautyFilter(0, 5, 3, 2);

        // The same listener instance serves every push; startPushStream only swaps the callback it
        // holds.
        mTXLivePushListener = new TXLivePushListenerImpl();
        mTXLivePusher.setPushListener(mTXLivePushListener);
    }

    @Override
    public void onHeartBeatResponse(String data) {
        if(!isSmallClass) return;
        Gson gson = new Gson();
        HttpResponse.PusherList list = gson.fromJson(data, HttpResponse.PusherList.class);
    }

    /**
     * Clears the listener before stopping, so the stop does not reach the last push callback;
     * afterwards startLocalPreview must run again before any push.
     */
    protected void unInitLivePusher() {
        if(!isSmallClass) return;
        if (mTXLivePusher == null) return;

        mSelfPushUrl = "";
        mTXLivePushListener = null;
        mTXLivePusher.setPushListener(null);
        mTXLivePusher.stopCameraPreview(true);
        mTXLivePusher.stopScreenCapture();
        mTXLivePusher.stopPusher();
        mTXLivePusher = null;
    }

    /**
     * Turns pusher events into StandardCallback calls on the main thread; with no callback set,
     * callbackOnThread drops them.
     */
    private class TXLivePushListenerImpl implements ITXLivePushListener {
        private MLVBLiveRoomImpl.StandardCallback mCallback = null;

        public void setCallback(MLVBLiveRoomImpl.StandardCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onPushEvent(int event, Bundle param) {
            // Per the log text, 1002 means pushing started; -1301 and -1302 mean camera and
            // microphone failures, and -1307 and -1313 mean network loss. Any other event is
            // ignored.
            if (event == 1002) {
                TXCLog.d(TAG, "推流成功");
                callbackOnThread(mCallback, "onSuccess");
            } else if (event == -1301) {
                String errorMsg = "[LivePusher] 推流失败[打开摄像头失败]";
                TXCLog.e(TAG, errorMsg);
                callbackOnThread(mCallback, "onError", event, errorMsg);
            } else if (event == -1302) {
                String errorMsg = "[LivePusher] 推流失败[打开麦克风失败]";
                TXCLog.e(TAG, errorMsg);
                callbackOnThread(mCallback, "onError", event, errorMsg);
            } else if (event == -1307 || event == -1313) {
                String errorMsg = "[LivePusher] 推流失败[网络断开]";
                TXCLog.e(TAG, errorMsg);
                callbackOnThread(mCallback, "onError", event, errorMsg);
            }
        }

        @Override
        public void onNetStatus(Bundle status) {
        }
    }

    /**
     * Finds the first pusher that is neither this user nor the ID before the room ID's first
     * underscore. It shows that pusher's name and, when its accelerated URL is on the expected
     * host, plays it in mCaptureView. Each outcome reaches the callback.
     */
    public void getPushers(final TXCloudVideoView mCaptureView, final TextView tvOtherStuName, final PlayResultCallBack callback) {
        mHttpRequest.getPushers(mCurrRoomID, new HttpRequests.OnResponseCallback<HttpResponse.PusherList>() {
            @Override
            public void onResponse(final int retcode, final String retmsg, final HttpResponse.PusherList data) {
                callbackOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (retcode == HttpResponse.CODE_OK) {
                            // An OK response with an empty pusher list is reported as a failure.
                            if (data != null && !CollectionUtils.isNullOrEmpty(data.pushers)) {
                                boolean isOnMlvb = false;
                                for (int i = 0; i < data.pushers.size(); i++) {
                                    // For a room ID such as "T42_7", pushers with user ID "T42"
                                    // are skipped as well as this user.
                                    if (!(data.pushers.get(i).userID.equals(mUserID) || data.pushers.get(i).userID.equals(mCurrRoomID.split("_")[0]))) {
                                        // The name is shown before the URL is checked, so it stays
                                        // shown even when no player starts.
                                        tvOtherStuName.setText(data.pushers.get(i).userName);
                                        String url = data.pushers.get(i).accelerateURL;
                                        if (url != null && url.contains("liveplay.myqcloud.com")) {
                                            // The part after the host name, e.g. "/live/abc", is
                                            // kept and joined to the RTMP prefix below to build
                                            // the play URL.
                                            String[] strings = url.split("liveplay.myqcloud.com");
                                            addMLVB(mCaptureView, "rtmp://liveplay.example" + strings[1], callback);
                                            isOnMlvb = true;
                                        }
                                        // isOnMlvb is set only when a player is started.
                                        break;
                                    }
                                }

                                if (!isOnMlvb) {
                                    callback.onPlayFail("讲师未处于连麦中");
                                    TXCLog.i(TAG, "讲师未处于连麦中");
                                } else {
                                    TXCLog.i(TAG, "讲师处于连麦中");
                                }
                            } else {
                                callback.onPlayFail("讲师未处于连麦中");
                            }
                        } else {
                            TXCLog.e(TAG, "更新主播列表失败");
                            // The list failure goes through reflection and is posted again, while
                            // the failures above are called directly on the main thread.
                            callbackOnThread(callback, "onPlayFail", "[LiveRoom] 获取主播列表失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a new player for the URL and reports onPlaySuccess as soon as startPlay returns 0.
     * Later negative play events can still call onPlayFail on the same callback, so a caller may
     * get success and then failure.
     */
    public void addMLVB(final TXCloudVideoView mCaptureView, final String accelerateURL, final PlayResultCallBack callBack) {
        TXCLog.i(TAG, "MLVB Player url: " + accelerateURL);

        playView = mCaptureView;
        player = new TXLivePlayer(mContext);
        player.setPlayerView(mCaptureView);
        player.enableHardwareDecode(true);
        player.setRenderMode(0);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                TXCLog.i(TAG, "MLVB Player event: " + event);
                // -2301 is logged as a disconnect; playback is paused before the failure is
                // reported, while other negative events only report.
                if (event == -2301) {
                    TXCLog.i(TAG, "MLVB Player: PLAY DISCONNECT  断开连接");
                    stopPlayMlvb();
                    callBack.onPlayFail("加速地址播放失败： " + event);
                } else if (event < 0) {
                    callBack.onPlayFail("加速地址播放失败： " + event);
                } else if (event == 2004) {
                    TXCLog.i(TAG, "MLVB Player: PLAY BEGIN  拉流缓存完成 开始播放");
                } else if (event == 2006) {
                    // 2006, logged as the end of the stream, pauses playback but calls neither
                    // callback method.
                    TXCLog.i(TAG, "MLVB Player: PLAY END   连麦结束");
                    stopPlayMlvb();
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        int result = player.startPlay(accelerateURL, 5);
        if (result != 0) {
            TXCLog.e(TAG, String.format("[BaseRoom] 播放地址 {%s} 失败", accelerateURL));
            callBack.onPlayFail(String.format("[BaseRoom] 拉流---播放地址 {%s} 失败---result== %s", accelerateURL, result + ""));
        } else {
            callBack.onPlaySuccess();
        }
    }

    /**
     * Pauses view and player without releasing them; releaseMLVB must still run to free them.
     */
    public void stopPlayMlvb() {
        if (playView != null) {
            playView.onPause();
        }
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Destroys the view and stops the player only if it is still playing; playView is kept, so a
     * later stopPlayMlvb calls onPause on a destroyed view.
     */
    public void releaseMLVB() {
        if (playView != null) {
            playView.onDestroy();
        }
        if (player != null) {
            if (player.isPlaying())
                player.stopPlay(true);
            player = null;
        }
    }

    /**
     * 连麦讲师回调类
     */
    public interface PlayResultCallBack {
        void onPlaySuccess();

        void onPlayFail(String errMsg);
    }

    private TXCloudVideoView view;
    /**
     * The view is stopped here only while pushing. The pusher stop and preview stop are posted to
     * the main looper, so they run after this method returns. The heartbeat is halted, the service
     * entry is removed once, and onSuccess is posted without waiting for the delPusher answer.
     */
    public void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback callback) {
        if(!isSmallClass) return;
        if (view != null && mTXLivePusher != null && mTXLivePusher.isPushing()) {
            view.stop(true);
            view.onDestroy();
        }
        TXCLog.i(TAG, "API -> quitJoinAnchor");
        Handler handler = new Handler(App.getInstance().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mTXLivePusher != null && mTXLivePusher.isPushing()) {
                    mTXLivePusher.stopPusher();
                }
                stopLocalPreview();
            }
        });

        mHeartBeatThread.stopHeartbeat();
        // Reset before the request, so a second quit does not send a second delPusher even if the
        // first one failed.
        if (mHasAddAnchor) {
            mHasAddAnchor = false;
            mHttpRequest.delPusher(mCurrRoomID, userInfo.getUserId(), new HttpRequests.OnResponseCallback<HttpResponse>() {
                @Override
                public void onResponse(int retcode, String retmsg, HttpResponse data) {
                    if (retcode == HttpResponse.CODE_OK) {
                        TXCLog.d(TAG, "结束连麦成功");
                    } else {
                        TXCLog.e(TAG, String.format("结束连麦失败：%s(%d)", retmsg, retcode));
                    }
                }
            });
        }

        mJoinPusher = false;
        final IMLVBLiveRoomListener.QuitAnchorCallback finalCallback = callback;
        callbackOnThread(finalCallback, "onSuccess");
    }

    /**
     * Logs out of the room service; the result is only logged and mIsLoginRoom is not changed
     * here.
     */
    public void loginoutRoom() {
        mHttpRequest.logout(new HttpRequests.OnResponseCallback<HttpResponse>() {
            @Override
            public void onResponse(int retcode, @Nullable String retmsg, @Nullable HttpResponse data) {
                if (retcode == HttpResponse.CODE_OK) {
                    TXCLog.d(TAG, "退出连麦登陆成功");
                } else {
                    TXCLog.e(TAG, String.format("退出连麦登陆失败：%s(%d)", retmsg, retcode));
                }
            }
        });
    }

    /**
     * Posts to the main looper and calls a method named methodName on object. It searches the
     * object's class, then each superclass, and invokes the first declared method it finds with
     * args. Nothing happens when object or the name is null or the name is empty. Exceptions from
     * access or from the callback itself are printed and swallowed.
     */
    private void callbackOnThread(final Object object, final String methodName, final Object... args) {
        if (object == null || methodName == null || methodName.length() == 0) return;

        mListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                Class c = object.getClass();
                while (c != null) {
                    Method[] methods = c.getDeclaredMethods();
                    for (Method method : methods) {
                        if (method.getName() == methodName) {
                            try {
                                // the callbacks are anonymous classes of other packages
                                method.setAccessible(true);
                                // Parameter types are not checked; args must fit the first
                                // matching method, e.g. onError(int, String) gets (retcode, msg).
                                method.invoke(object, args);
                                return;
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                return;
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                    c = c.getSuperclass();
                }
            }
        });
    }

    /**
     * Posts runnable to the main looper; a null runnable is ignored.
     */
    private void callbackOnThread(Runnable runnable) {
        if (runnable == null) return;
        final Runnable finalRunnable = runnable;

        mListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                finalRunnable.run();
            }
        });
    }

    /**
     * Runs the heartbeat on its own HandlerThread; handler is null while no heartbeat is running,
     * and the methods lock on this helper.
     */
    protected class HeartBeatThread {
        private Handler handler;

        public HeartBeatThread() {
        }

        /**
         * Ends any running heartbeat thread first, so repeated starts keep at most one beat loop.
         * The first beat comes 1000 ms after the start.
         */
        public void startHeartbeat() {
            synchronized (this) {
                if (handler != null) {
                    if (handler.getLooper() != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            handler.getLooper().quitSafely();
                        } else {
                            handler.getLooper().quit();
                        }
                    }
                }

                HandlerThread handlerThread = new HandlerThread("HeartBeatThread");
                handlerThread.start();

                handler = new Handler(handlerThread.getLooper());
                handler.postDelayed(heartBeatRunnable, 1000);
            }
        }

        /**
         * Removes the pending beat, ends the thread and clears handler; it does nothing when
         * already stopped.
         */
        public void stopHeartbeat() {
            synchronized (this) {
                if (handler != null) {
                    handler.removeCallbacks(heartBeatRunnable);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        handler.getLooper().quitSafely();
                    } else {
                        handler.getLooper().quit();
                    }
                    handler = null;
                }
            }
        }

        private Runnable heartBeatRunnable = new Runnable() {
            @Override
            public void run() {
                // Reading handler once means a beat that runs after stopHeartbeat sees null and
                // ends the loop.
                Handler localHander = handler;
                if (localHander == null) return;

                // A beat is sent, and the next is scheduled 5000 ms later, only while the user ID
                // and the room ID are non-empty; otherwise the loop ends until startHeartbeat runs
                // again.
                if (userInfo != null && userInfo.getUserId() != null && userInfo.getUserId().length() > 0) {
                    if (mCurrRoomID != null && mCurrRoomID.length() > 0) {
                        if (mHttpRequest != null)
                            mHttpRequest.heartBeat(userInfo.getUserId(), mCurrRoomID, mRoomStatusCode);
                        localHander.postDelayed(heartBeatRunnable, 5 * 1000);
                    }
                }
            }
        };
    }
}
