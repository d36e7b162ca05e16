/*
 * Shows a Tencent whiteboard in a FrameLayout during a live class, read-only, and animates the
 * height of that container. initData must run first: it stores the context and class id and reads
 * the user id and sig from Prefs, all of which initBoard and showContainer use. initBoard opens
 * the container and, when no board exists or the container has at most one child, creates a new
 * TEduBoardController; the board's onTEBInit callback then adds its render view to the container
 * through showBoard. hideContainer shrinks the container back to zero height and hides it, reusing
 * the height cached by showContainer.
 */
package com.lanrivo.school.student.home.live;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.library.util.Prefs;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.teduboard.TEduBoardController;

import java.util.List;

/**
 * 直播过程中电子白板管理类
 */
public class TEduBoardManager {
    private static TEduBoardManager Instance = null;

    //腾讯云 SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Each call builds a fresh object and overwrites the static field, so callers never share
     * board state through this method.
     */
    public static TEduBoardManager getInstance() {
        synchronized (TEduBoardManager.class) {
            Instance = new TEduBoardManager();
        }
        return Instance;
    }

    private final String TAG = "TEduBoardManager";

    private TEduBoardController mBoard = null;

    private FrameLayout mContainer;

    //白板容器的高度
    private int containerHight = 0;
    private Context mContext;
    private String mUserId, mUserSig, mClassId;
    /**
     * Set true in onTEBInit and reset in unInitBoard.
     */
    private boolean hasBoardInit = false;
    private ImageView mCloaseImg;
    /**
     * Set true in showContainer and false on the first update frame of hideContainer's animation.
     */
    private boolean isShowKeyBoard = false;

    public TEduBoardManager() {

    }

    /**
     * Must come before initBoard. mClassId must hold a decimal integer, because initBoard parses
     * it with Integer.valueOf, which throws NumberFormatException otherwise.
     */
    public void initData(Context context, String classId) {
        this.mClassId = classId;
        mContext = context;
        mUserId = Prefs.with(context).read("user_id");
        mUserSig = Prefs.with(context).read("sig");
    }

    /**
     * 显示容器
     */
    public void showContainer(){
        mContainer.setVisibility(View.VISIBLE);
        Log.i(TAG,"显示动画前  containerHight="+containerHight);
        // The first height is taken from the laid-out container; if it is not measured yet, the
        // fallback is 300dp. For example, at density 3.0 this is (int)(900.5) = 900 px.
        if(containerHight==0){
            containerHight= mContainer.getHeight();
            if(containerHight==0){
                float density=mContext.getResources().getDisplayMetrics().density;
                containerHight=(int) (density*300+0.5f);
            }
        }
        Log.i(TAG,"显示动画后  containerHight="+containerHight);
        isShowKeyBoard=true;
        // Each frame writes the animated value into the layout height and requests a new layout,
        // growing the container from 0 to the cached height.
        ValueAnimator valueAnimator=ValueAnimator.ofInt(0,containerHight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mContainer.getLayoutParams().height=(int) animation.getAnimatedValue();
                mContainer.requestLayout();

            }
        });
        valueAnimator.start();
    }

    /**
     * 隐藏容器
     */
    public void hideContainer(){
        // Runs from the cached height down to 0; if showContainer never ran, the animation is 0 to
        // 0 and still ends by hiding the container.
        ValueAnimator valueAnimator=ValueAnimator.ofInt(containerHight,0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mContainer.getLayoutParams().height=(int) animation.getAnimatedValue();
                mContainer.requestLayout();
                isShowKeyBoard=false;

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility changes only at the end, so the shrinking stays visible during the
                // animation.
                mContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 初始化白板
     */
    public void initBoard(FrameLayout container) {
        this.mContainer = container;
        showContainer();
        // The condition is true when there is no controller or the container holds at most one
        // child; otherwise the existing board is kept. unInitBoard first releases any old
        // controller.
        if (mBoard == null || container.getChildCount() <= 1) {
            unInitBoard();
            initControllerView();

            TEduBoardController.TEduBoardAuthParam authParam = new TEduBoardController.TEduBoardAuthParam(SDK_APP_ID, mUserId, mUserSig);
            TEduBoardController.TEduBoardInitParam initParam = new TEduBoardController.TEduBoardInitParam();
            initParam.timSync = true;
            mBoard = new TEduBoardController(mContext);
            // Initialization completes asynchronously; the render view is added only when
            // onTEBInit fires.
            mBoard.init(authParam, Integer.valueOf(mClassId), initParam);

            // The callback object is created once and attached again to each new controller.
            if (mBoardCallBack == null) {
                mBoardCallBack = new BoardCallBack();
            }
            mBoard.addCallback(mBoardCallBack);
            // Drawing is turned off here and again in onTEBInit, so students cannot draw on the
            // board.
            mBoard.setDrawEnable(false);//是否可编辑

        }
    }

    /**
     * 显示白板
     */
    public void showBoard() {
        // Needs mBoard and mContainer to be set. Each call adds another child to the container,
        // and initBoard's child-count check depends on that.
        View boardview = mBoard.getBoardRenderView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        float size = mContext.getResources().getDisplayMetrics().scaledDensity;
        layoutParams.setLayoutDirection(Gravity.CENTER_VERTICAL);
        layoutParams.gravity = Gravity.CENTER;
        mContainer.addView(boardview, layoutParams);
    }

    /**
     * 初始化白板的其他控制按钮
     */
    private void initControllerView() {
    }

    /**
     * 白板回调
     */
    private BoardCallBack mBoardCallBack = null;

    /**
     * Only onTEBInit changes state; the other handlers just log or do nothing.
     */
    public class BoardCallBack implements TEduBoardController.TEduBoardCallback {
        @Override
        public void onTEBError(int code, String msg) {
            Log.i(TAG, "onTEBError    msg:" + msg + "  code:" + code);
        }

        @Override
        public void onTEBWarning(int code, String msg) {
            Log.i(TAG, "onTEBWarning    msg:" + msg + "  code:" + code);
        }

        @Override
        public void onTEBInit() {

            Log.i(TAG, "onTEBInit");
            hasBoardInit = true;
            // Adding the render view here instead of in initBoard means the view is attached only
            // after the board has finished initializing.
            showBoard();
            mBoard.setDrawEnable(false);
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            Log.i(TAG, "onTEBHistroyDataSyncCompleted");
        }

        @Override
        public void onTEBSyncData(String data) {
            Log.i(TAG, "onTEBSyncData  data:" + data);
        }

        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {
            Log.i(TAG, "onTEBUndoStatusChanged   canUndo:" + canUndo);
        }

        @Override
        public void onTEBRedoStatusChanged(boolean canRedo) {
            Log.i(TAG, "onTEBRedoStatusChanged   canRedo:" + canRedo);
        }

        @Override
        public void onTEBAddTranscodeFile(String s) {

        }

        @Override
        public void onTEBAddImagesFile(String s) {

        }

        @Override
        public void onTEBDeleteFile(String s) {

        }

        @Override
        public void onTEBSwitchFile(String s) {

        }

        @Override
        public void onTEBFileUploadProgress(String s, int i, int i1, int i2, float v) {

        }

        @Override
        public void onTEBFileUploadStatus(String s, int i, int i1, String s1) {

        }

        @Override
        public void onTEBFileTranscodeProgress(String s, String s1, String s2, TEduBoardController.TEduBoardTranscodeFileResult tEduBoardTranscodeFileResult) {

        }

        @Override
        public void onTEBVideoStatusChanged(String s, int i, float v, float v1) {

        }

        @Override
        public void onTEBImageStatusChanged(String boardId, String imagUrl, int status) {
            Log.i(TAG, "onTEBImageStatusChanged    boardId:" + boardId + "  imagUrl:" + imagUrl + "  status:" + status);
        }

        @Override
        public void onTEBSetBackgroundImage(String s) {

            Log.i(TAG, "onTEBSetBackgroundImage    s:" + s);
        }

        @Override
        public void onTEBAddImageElement(String s) {
            Log.i(TAG, "onTEBAddImageElement    s:" + s);
        }

        @Override
        public void onTEBH5FileStatusChanged(String s, int i) {

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String s, String s1, int i) {
            Log.i(TAG, "onTEBBackgroundH5StatusChanged    s:" + s + "  s1:" + s1 + "  i:" + i);

        }

        @Override
        public void onTEBAddBoard(List<String> selecteBoardList, String boardId) {
            Log.i(TAG, "onTEBAddBoard    id:" + boardId + "  list.size:" + selecteBoardList.size());
        }

        @Override
        public void onTEBDeleteBoard(List<String> list, String id) {
            Log.i(TAG, "onTEBDeleteBoard    id:" + id + "  list.size:" + list.size());
        }

        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {
            Log.i(TAG, "onTEBGotoBoard    boardId:" + boardId + "  fileId:" + fileId);
        }

        @Override
        public void onTEBGotoStep(int currentStep, int totalStep) {
            Log.i(TAG, "onTEBGotoBoard    currentStep:" + currentStep + "  totalStep:" + totalStep);
        }
    }


    /**
     * Resets the flag and releases the controller if there is one; the render view already added
     * stays in the container.
     */
    public void unInitBoard() {
        hasBoardInit = false;
        if (mBoard != null) {
            mBoard.uninit();
            mBoard = null;
        }
    }

    /**
     * 白板是否已经初始化
     */
    public boolean hasBoardInit() {
        return hasBoardInit;
    }

    /**
     * 软键盘是否显示
     */
    public boolean isShowKeyBoard(){
        return isShowKeyBoard;
    }
}
