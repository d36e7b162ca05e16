/*
 * Image-picker grid screen that keeps the preview button hidden, ignores taps on single grid
 * images and closes itself whenever it is paused.
 */
package com.lanrivo.school.student.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanrivo.school.student.R;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

public class MyImageGridActivity extends ImageGridActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int i) {

    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        super.onImageSelected(position, item, isAdd);
        // Hidden again after the base class has handled the selection, so the button stays gone
        // whatever that handler changed.
        findViewById(R.id.btn_preview).setVisibility(View.GONE);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated here rather than passed through, so the root can fit system windows and lose
        // its preview button before it is attached.
        View view = LayoutInflater.from(this).inflate(layoutResId,null);
        view.setFitsSystemWindows(true);
        view.findViewById(R.id.btn_preview).setVisibility(View.GONE);
        super.setContentView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means that moving to any other screen ends this one.
        MyImageGridActivity.this.finish();
    }
}
