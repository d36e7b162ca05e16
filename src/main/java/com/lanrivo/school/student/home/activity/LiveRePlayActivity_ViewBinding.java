/*
 * Binds the replay screen's layout views to the activity's fields and sends clicks on the play
 * button and the back image to its single onClick. The constructor looks up each required view by
 * id under a source view and casts it to the widget type the field expects. It keeps the two
 * clickable views so that unbind can later detach their listeners. Unbind clears the target's view
 * fields and those listeners, and it may run only once per binding.
 */
package com.lanrivo.school.student.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRePlayActivity_ViewBinding implements Unbinder {
  private LiveRePlayActivity target;

  private View playBtnView;

  private View imgBackView;

  @UiThread
  public LiveRePlayActivity_ViewBinding(LiveRePlayActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRePlayActivity_ViewBinding(final LiveRePlayActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_play_root, "field 'mRootView'", RelativeLayout.class);
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    View view;
    // One lookup serves both the mPlayIcon field and the click binding; the description string is
    // what the required-view lookup reports if the id is absent.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayIcon' and method 'onClick'");
    target.mPlayIcon = Utils.castView(view, R.id.play_btn, "field 'mPlayIcon'", ImageView.class);
    playBtnView = view;
    // Both clickable views forward to the same activity onClick, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'mTextProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    LiveRePlayActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTXCloudVideoView = null;
    target.mPlayIcon = null;
    target.mSeekBar = null;
    target.mTextProgress = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity through
    // the captured target.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
