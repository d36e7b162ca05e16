/*
 * Binds the PhotoView with id img onto the fragment's photoView field, and nulls that field again
 * on unbind. A second unbind throws, because the target has already been cleared.
 */
package com.lanrivo.school.student.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.widget.PhotoView;

public class PicPreViewFragment_ViewBinding implements Unbinder {
  private PicPreViewFragment target;

  @UiThread
  public PicPreViewFragment_ViewBinding(PicPreViewFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a PhotoView.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.img, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicPreViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
