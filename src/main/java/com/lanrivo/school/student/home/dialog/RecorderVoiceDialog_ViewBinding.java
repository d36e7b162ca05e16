/*
 * Connects RecorderVoiceDialog's fields to views in a given view tree by id, and sends clicks on
 * the stop view to the dialog's onClick. unbind clears those fields and the click listener, and it
 * may run only once.
 */
package com.lanrivo.school.student.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;

public class RecorderVoiceDialog_ViewBinding implements Unbinder {
  private RecorderVoiceDialog target;

  private View tvStopView;

  @UiThread
  public RecorderVoiceDialog_ViewBinding(RecorderVoiceDialog target) {
    // Without an explicit tree, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderVoiceDialog_ViewBinding(final RecorderVoiceDialog target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws at bind time instead of leaving the field
    // null.
    target.mTvTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'mTvTimeLength'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'mTvStop' and method 'onClick'");
    target.mTvStop = Utils.castView(view, R.id.tv_stop, "field 'mTvStop'", TextView.class);
    tvStopView = view;
    // The debouncing listener drops a click that comes right after another, so onClick is not run
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_anim = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'img_anim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderVoiceDialog target = this.target;
    // this.target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimeLength = null;
    target.mTvStop = null;
    target.img_anim = null;

    // The listener is removed so the stop view no longer holds a reference to the dialog.
    tvStopView.setOnClickListener(null);
    tvStopView = null;
  }
}
