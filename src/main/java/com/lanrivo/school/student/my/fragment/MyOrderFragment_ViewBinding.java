/*
 * Connects MyOrderFragment's four view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws if a view is missing or has a
 * different type. unbind works only once, because it drops the target.
 */
package com.lanrivo.school.student.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mRgOrderSelect = Utils.findRequiredViewAsType(source, R.id.rg_order_select, "field 'mRgOrderSelect'", RadioGroup.class);
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // A second unbind finds the target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment release its views.
    target.mPtrFrame = null;
    target.mListView = null;
    target.mRgOrderSelect = null;
    target.img_no_data = null;
  }
}
