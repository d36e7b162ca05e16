/*
 * Connects MyLesionHomeFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the fragment's fields, failing with a message naming the field if a view is
 * missing or has the wrong type. Three views are wired through debouncing listeners to the
 * fragment's onClick. unbind clears the fields and listeners and may run only once.
 */
package com.lanrivo.school.student.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.library.widget.NonScrollGridView;
import com.lanrivo.school.student.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyLesionHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses this to detect a second call.
   */
  private MyLesionHomeFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View tvOrgTypeView;
  private View tvClassStatusView;
  private View rlClassDatePikerView;

  @UiThread
  public MyLesionHomeFragment_ViewBinding(final MyLesionHomeFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTvClassLessonType = Utils.findRequiredViewAsType(source, R.id.tv_lesson_tye, "field 'mTvClassLessonType'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, so the view is found generically
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_org_tye, "field 'mTvOrgType' and method 'onClick'");
    target.mTvOrgType = Utils.castView(view, R.id.tv_org_tye, "field 'mTvOrgType'", TextView.class);
    tvOrgTypeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before passing the click to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_status, "field 'mTvClassStatus' and method 'onClick'");
    target.mTvClassStatus = Utils.castView(view, R.id.tv_class_status, "field 'mTvClassStatus'", TextView.class);
    tvClassStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mContainer'", RelativeLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NonScrollGridView.class);
    target.mRgClassStatusSelect = Utils.findRequiredViewAsType(source, R.id.rg_class_status_select, "field 'mRgClassStatusSelect'", RadioGroup.class);
    target.mLLSelectContainer = Utils.findRequiredViewAsType(source, R.id.ll_select_container, "field 'mLLSelectContainer'", LinearLayout.class);
    target.mRVSelectLesionType = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRVSelectLesionType'", RecyclerView.class);
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
    // The date picker row only has a click handler and no field in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_class_date_piker, "method 'onClick'");
    rlClassDatePikerView = view;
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
    MyLesionHomeFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.mScrollView = null;
    target.mTvClassLessonType = null;
    target.mTvOrgType = null;
    target.mTvClassStatus = null;
    target.mContainer = null;
    target.mGridView = null;
    target.mRgClassStatusSelect = null;
    target.mLLSelectContainer = null;
    target.mRVSelectLesionType = null;
    target.img_no_data = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer refer to it.
    tvOrgTypeView.setOnClickListener(null);
    tvOrgTypeView = null;
    tvClassStatusView.setOnClickListener(null);
    tvClassStatusView = null;
    rlClassDatePikerView.setOnClickListener(null);
    rlClassDatePikerView = null;
  }
}
