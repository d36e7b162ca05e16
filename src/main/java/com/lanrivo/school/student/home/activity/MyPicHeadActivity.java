/*
 * Camera screen that shows a live preview and returns the path of a captured photo to its caller.
 * Each onResume gets an InitTimeToTakePic helper, attaches it to the preview frame, opens the
 * camera and registers the result callback. Each onPause releases the camera and empties the
 * frame, so the two steps must stay paired. Tapping the shutter image asks the helper for a
 * picture, and a successful capture sets RESULT_OK with a "path" extra.
 */
package com.lanrivo.school.student.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.util.IntentUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.util.InitTimeToTakePic;

import java.io.File;

/**
 * 需求：拍摄照片界面
 */

public class MyPicHeadActivity extends BaseActivity {
    @BindView(R.id.bt_take_pic)
    ImageView takePic;
    private InitTimeToTakePic initTimetoTakePic;
    @BindView(R.id.fl_preview)
    FrameLayout picPreView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_auth_pic);
        // Binding has to come after setContentView, because the binder searches the window's decor
        // view for the preview frame and the shutter.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        setTitle("拍摄头像");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is fetched and set up again on every resume, since onPause releases the
        // camera it opened.
        initTimetoTakePic = InitTimeToTakePic.getInstance(this,false);
        initTimetoTakePic.initView(picPreView);
        initTimetoTakePic.initCarema();
        initTimetoTakePic.setPotoCallBack(new InitTimeToTakePic.PotoCallBack() {
            @Override
            public void picResult(boolean isSuccess, File pictureFile) {
                // A failed capture is ignored here: no result is set and nothing on screen
                // changes.
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path",pictureFile.getAbsolutePath());
                    IntentUtils.setResult(MyPicHeadActivity.this,bundle, Activity.RESULT_OK);
                }
            }
        });
    }

    @Override
    public void onPause(){
        super.onPause();
        initTimetoTakePic.releaseCarema();
        // Empties the container the helper was given, so the next resume attaches to an empty
        // frame.
        picPreView.removeAllViews();
    }
    @OnClick(R.id.bt_take_pic)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_take_pic:
                initTimetoTakePic.getPic();
                break;
            default:
                break;
        }
    }
}
