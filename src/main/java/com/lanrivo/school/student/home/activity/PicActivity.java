/*
 * Full-screen capture screen with front/back camera switching that returns the captured photo's
 * path to its caller. onResume records the start time and sets up an InitTimeToTakePic helper on
 * the preview frame with a result callback, and onPause releases the camera and clears the frame.
 * A shutter tap within one second of resuming only shows a toast. Otherwise the shutter and switch
 * buttons are disabled and a progress view is shown until the callback reports. Success sets
 * RESULT_OK with a "path" extra; failure re-enables the buttons and hides the progress view.
 */
package com.lanrivo.school.student.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.util.IntentUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.util.InitTimeToTakePic;

import java.io.File;

/**
 * 需求：拍摄照片界面
 */

public class PicActivity extends BaseActivity {

    @BindView(R.id.bt_take_pic)
    ImageView takePic;

    @BindView(R.id.bg_change_camera)
    ImageView changeCamera;

    @BindView(R.id.rl_progress_bar)
    RelativeLayout progressView;

    private InitTimeToTakePic initTimetoTakePic;

    @BindView(R.id.fl_preview)
    FrameLayout picPreView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_pic);

    }

    @Override
    protected void initView() {
        // Hides the base activity's title bar, so the preview fills the screen.
        setTitleVisiable(View.GONE);
    }

    /**
     * Time of the latest resume in milliseconds; it is zero until the first onResume and is used
     * to hold off captures while the camera starts.
     */
    private long pageStartTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        // The helper is rebuilt on each resume because onPause releases the camera.
        initTimetoTakePic = InitTimeToTakePic.getInstance(this,false,0);
        initTimetoTakePic.initView(picPreView);
        initTimetoTakePic.initCarema();
        initTimetoTakePic.setPotoCallBack(new InitTimeToTakePic.PotoCallBack() {
            @Override
            public void picResult(boolean isSuccess, File pictureFile) {
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path",pictureFile.getAbsolutePath());
                    IntentUtils.setResult(PicActivity.this,bundle, Activity.RESULT_OK);
                } else {
                    // On failure the lock set by the shutter tap is undone, so the user can try
                    // again.
                    takePic.setEnabled(true);
                    changeCamera.setEnabled(true);
                    progressView.setVisibility(View.GONE);
                }

            }
        });
    }



    @Override
    public void onPause(){
        super.onPause();

        initTimetoTakePic.releaseCarema();
        picPreView.removeAllViews();
    }

    @OnClick({R.id.bt_take_pic, R.id.bg_change_camera})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_take_pic:
                // Example: resumed at 10,000 ms and tapped at 10,600 ms gives 600 < 1000, so the
                // tap only shows a toast; a tap at 11,200 ms goes on to capture.
                if ( (System.currentTimeMillis() - pageStartTime) < 1000) {
                    ToastUtils.show("相机准备中，请稍候");
                    return;
                }
                // Both buttons stay disabled while a capture is in flight, so neither a second
                // shot nor a camera switch can start until the callback answers.
                takePic.setEnabled(false);
                changeCamera.setEnabled(false);
                progressView.setVisibility(View.VISIBLE);
                initTimetoTakePic.getPic();
                break;

            case R.id.bg_change_camera:
                // Switching the camera does not lock the buttons or show progress.
                initTimetoTakePic.changeCamera();
                break;
            default:
                break;
        }
    }



}
