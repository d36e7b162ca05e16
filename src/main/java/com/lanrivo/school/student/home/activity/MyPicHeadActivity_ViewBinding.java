/*
 * Connects the photo screen's preview frame and shutter image to its fields and forwards shutter
 * clicks to its onClick. Only the shutter view is kept, so that unbind can remove its listener
 * after clearing both fields; calling unbind a second time throws.
 */
package com.lanrivo.school.student.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;

public class MyPicHeadActivity_ViewBinding implements Unbinder {
  private MyPicHeadActivity target;

  private View takePicView;

  @UiThread
  public MyPicHeadActivity_ViewBinding(MyPicHeadActivity target) {
    // Searches from the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPicHeadActivity_ViewBinding(final MyPicHeadActivity target, View source) {
    this.target = target;

    target.picPreView = Utils.findRequiredViewAsType(source, R.id.fl_preview, "field 'picPreView'", FrameLayout.class);
    View view;
    // A single lookup fills the takePic field and also becomes the click source.
    view = Utils.findRequiredView(source, R.id.bt_take_pic, "field 'takePic' and method 'onClick'");
    target.takePic = Utils.castView(view, R.id.bt_take_pic, "field 'takePic'", ImageView.class);
    takePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPicHeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picPreView = null;
    target.takePic = null;

    // Clearing the listener drops the anonymous class that still holds the activity.
    takePicView.setOnClickListener(null);
    takePicView = null;
  }
}
