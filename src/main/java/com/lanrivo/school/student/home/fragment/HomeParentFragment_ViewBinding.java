/*
 * Wires HomeParentFragment to its inflated layout: each annotated field gets the view with the
 * matching id after a type check. The org-select label also gets a debounced click listener that
 * calls the fragment's onClick. The fragment calls unbind from its onDestroy, and unbind nulls
 * every field and detaches that listener.
 */
package com.lanrivo.school.student.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeParentFragment_ViewBinding implements Unbinder {
  private HomeParentFragment target;

  /**
   * Kept so unbind can remove the click listener without going through the fragment's field, which
   * it has already cleared by then.
   */
  private View tvOrgSelectView;

  @UiThread
  public HomeParentFragment_ViewBinding(final HomeParentFragment target, View source) {
    this.target = target;

    View view;
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_time_tag, "field 'mTvTimeTag'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    // One lookup serves both the field and the click binding, and the description names both so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_org_select, "field 'mTvOrgSelect' and method 'onClick'");
    // castView checks that the found view is a TextView and throws with the field's name if it is
    // not.
    target.mTvOrgSelect = Utils.castView(view, R.id.tv_org_select, "field 'mTvOrgSelect'", TextView.class);
    tvOrgSelectView = view;
    // Debouncing filters rapid repeated taps so one burst reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvOrgSelect = Utils.findRequiredViewAsType(source, R.id.rv_org_select, "field 'mRvOrgSelect'", RecyclerView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mListViewTodo = Utils.findRequiredViewAsType(source, R.id.list_view_todo, "field 'mListViewTodo'", ListView.class);
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
    target.img_no_data1 = Utils.findRequiredViewAsType(source, R.id.img_no_data1, "field 'img_no_data1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeParentFragment target = this.target;
    // The target is nulled first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.mTvName = null;
    target.mTvTimeTag = null;
    target.mTvTime = null;
    target.mTvStuName = null;
    target.mTvOrgSelect = null;
    target.mRvOrgSelect = null;
    target.mListView = null;
    target.mListViewTodo = null;
    target.img_no_data = null;
    target.img_no_data1 = null;

    // Removing the listener drops its reference to the fragment, which the click handler held.
    tvOrgSelectView.setOnClickListener(null);
    tvOrgSelectView = null;
  }
}
