/*
 * Looks up the exam fragment's three time labels, its list and its empty-state image in an
 * inflated view tree and stores them in the fragment's fields, then routes clicks on the back
 * image and the commit label to the fragment's onClick. The constructor must run before the
 * fragment touches those fields, and unbind undoes both halves and may be called only once.
 */
package com.lanrivo.school.student.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.library.widget.NoScrollRecyclerView;
import com.lanrivo.school.student.R;

public class ExamOnLineFragment_ViewBinding implements Unbinder {
  private ExamOnLineFragment target;

  /**
   * Kept only so unbind can detach this view's listener, since the fragment holds no field for it.
   */
  private View imgBackView;

  private View tvCommitView;

  @UiThread
  public ExamOnLineFragment_ViewBinding(final ExamOnLineFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTime0 = Utils.findRequiredViewAsType(source, R.id.tv_time0, "field 'mTvTime0'", TextView.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", NoScrollRecyclerView.class);
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
    // Each lookup throws if the id is absent, using the quoted text to name what needed the view;
    // both click listeners pass the clicked view to the same onClick.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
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
    ExamOnLineFragment target = this.target;
    // A second unbind fails fast here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime0 = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.list_view = null;
    target.img_no_data = null;

    // Clearing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
