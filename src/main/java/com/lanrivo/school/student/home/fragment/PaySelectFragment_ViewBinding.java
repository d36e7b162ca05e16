/*
 * Binds the views of the payment selection layout onto the fields of PaySelectFragment, and routes
 * clicks on the back image and the pay view to its onClick. It keeps both clickable views in
 * private fields, because neither has a fragment field of its own and unbind must detach their
 * listeners. unbind may run only once: it nulls the target first, so a second call throws. It then
 * clears every field that was set.
 */
package com.lanrivo.school.student.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;

public class PaySelectFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and the guard in unbind relies on that.
   */
  private PaySelectFragment target;

  private View imgBackView;
  private View payView;

  @UiThread
  public PaySelectFragment_ViewBinding(final PaySelectFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view is of another type, and the
    // error names the field.
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvClassPrice'", TextView.class);
    target.mTvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'mTvClassTime'", TextView.class);
    target.mTvClassTotal1 = Utils.findRequiredViewAsType(source, R.id.tv_price_total1, "field 'mTvClassTotal1'", TextView.class);
    target.mRgSelectPayWays = Utils.findRequiredViewAsType(source, R.id.rg_select_pay_ways, "field 'mRgSelectPayWays'", RadioGroup.class);
    target.rb_offline_pay = Utils.findRequiredViewAsType(source, R.id.rb_offline_pay, "field 'rb_offline_pay'", RadioButton.class);
    target.mTvClassTotal2 = Utils.findRequiredViewAsType(source, R.id.tv_price_total2, "field 'mTvClassTotal2'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // Both listeners forward the clicked view to the same onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    payView = view;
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
    PaySelectFragment target = this.target;
    // Swapping the target to null before clearing the fields makes a repeated unbind call fail
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClassName = null;
    target.mTvClassPrice = null;
    target.mTvClassTime = null;
    target.mTvClassTotal1 = null;
    target.mRgSelectPayWays = null;
    target.rb_offline_pay = null;
    target.mTvClassTotal2 = null;

    // The listeners capture the target, so they are removed before the view references are
    // dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
