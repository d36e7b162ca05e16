/*
 * Links StuMoreClassFragment's annotated fields to views in its inflated layout and sends taps on
 * the org selector text to the fragment's onClick. The constructor looks up each required id in
 * the source view, casts it to the field's type and stores it in the fragment. unbind clears the
 * same fields and the click listener, and may be called only once per binding.
 */
package com.lanrivo.school.student.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StuMoreClassFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings have already been cleared.
   */
  private StuMoreClassFragment target;

  /**
   * Kept so unbind can remove the click listener it added.
   */
  private View tvOrgSelectView;

  @UiThread
  public StuMoreClassFragment_ViewBinding(final StuMoreClassFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the layout lacks the id
    // or holds a view of another type.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_org_select, "field 'mTvOrgSelect' and method 'onClick'");
    target.mTvOrgSelect = Utils.castView(view, R.id.tv_org_select, "field 'mTvOrgSelect'", TextView.class);
    tvOrgSelectView = view;
    // The debouncing listener drops taps that come in quick succession before it forwards one to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvOrgSelect = Utils.findRequiredViewAsType(source, R.id.rv_org_select, "field 'mRvOrgSelect'", RecyclerView.class);
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuMoreClassFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.mListView = null;
    target.mTvOrgSelect = null;
    target.mRvOrgSelect = null;
    target.img_no_data = null;

    // Removing the listener drops the view's reference to this binding and, through it, to the
    // fragment.
    tvOrgSelectView.setOnClickListener(null);
    tvOrgSelectView = null;
  }
}
