/*
 * Stand-in for Tencent's interactive whiteboard SDK (com.tencent.teduboard), which is not served
 * on Maven Central and renders through a cloud service. init() reports onTEBInit to the callbacks
 * on the main thread (after the caller has added them); the render view is a plain white View,
 * as there is no board content to draw.
 */
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TEduBoardController {

    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardInitParam {
        public boolean timSync;
    }

    public static class TEduBoardTranscodeFileResult {
    }

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String data);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBAddImagesFile(String fileId);

        void onTEBDeleteFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent);

        void onTEBFileUploadStatus(String path, int status, int errorCode, String errorMsg);

        void onTEBFileTranscodeProgress(String path, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);

        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBSetBackgroundImage(String url);

        void onTEBAddImageElement(String url);

        void onTEBH5FileStatusChanged(String fileId, int status);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        void onTEBAddBoard(List<String> boardList, String fileId);

        void onTEBDeleteBoard(List<String> boardList, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBGotoStep(int currentStep, int totalStep);
    }

    private final Context mContext;
    private final Handler mHandler;
    private final List<TEduBoardCallback> mCallbacks = new ArrayList<>();
    private View mRenderView;
    private boolean mInitialized;
    private boolean mDrawEnable = true;

    public TEduBoardController(Context context) {
        mContext = context;
        mHandler = new Handler(context.getMainLooper());
    }

    /**
     * The auth, class id and init parameters are ignored in this stub, so init always reports
     * onTEBInit and never onTEBError; the real SDK uses them to authenticate the user and join
     * that class's board.
     */
    public void init(TEduBoardAuthParam authParam, int classId, TEduBoardInitParam initParam) {
        mInitialized = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mInitialized) {
                    return;
                }
                for (TEduBoardCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onTEBInit();
                }
            }
        });
    }

    public void addCallback(TEduBoardCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void setDrawEnable(boolean enable) {
        mDrawEnable = enable;
        if (mRenderView != null) {
            mRenderView.setEnabled(enable);
        }
    }

    public View getBoardRenderView() {
        if (mRenderView == null) {
            mRenderView = new View(mContext);
            mRenderView.setBackgroundColor(Color.WHITE);
            mRenderView.setEnabled(mDrawEnable);
        }
        return mRenderView;
    }

    public void uninit() {
        mInitialized = false;
        mHandler.removeCallbacksAndMessages(null);
        mCallbacks.clear();
    }
}
