/*
 * Wires an order-detail fragment to its inflated layout. The constructor finds each required view
 * by ID, stores it in the fragment's fields, and gives the four order-action texts and the back
 * image a click listener that forwards to the fragment's single onClick. unbind reverses this
 * once: it clears the fragment's fields and detaches every listener it set. Construction must come
 * before unbind, and unbind may run only once per instance.
 */
package com.lanrivo.school.student.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind; unbind uses null here to mean the
   * bindings are already cleared.
   */
  private OrderDetailFragment target;

  /**
   * These clickable views are kept here only so unbind can remove their listeners. The back image
   * has no field on the fragment, so backView is its only reference.
   */
  private View cancelOrderView;
  private View refounOrderView;
  private View cancelRefounOrderView;
  private View payOrderView;
  private View backView;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by ID and casts it to the stated type. The quoted description is
    // used in the error thrown when the view is missing or has another type, so a layout change
    // fails here rather than later with a null field.
    target.mTvOrgType = Utils.findRequiredViewAsType(source, R.id.tv_org_tye, "field 'mTvOrgType'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'mTvClassTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    View view;
    // The view is found and cast in two steps because the uncast view is also stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onClick'");
    target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    cancelOrderView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. All five
    // clickable views forward to the same target.onClick, which must tell them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refoun_order, "field 'mTvRefounOrder' and method 'onClick'");
    target.mTvRefounOrder = Utils.castView(view, R.id.tv_refoun_order, "field 'mTvRefounOrder'", TextView.class);
    refounOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_refoun_order, "field 'mTvCancelRefounOrder' and method 'onClick'");
    target.mTvCancelRefounOrder = Utils.castView(view, R.id.tv_cancel_refoun_order, "field 'mTvCancelRefounOrder'", TextView.class);
    cancelRefounOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'mTvPayOrder' and method 'onClick'");
    target.mTvPayOrder = Utils.castView(view, R.id.tv_pay_order, "field 'mTvPayOrder'", TextView.class);
    payOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'mLLPayTime'", LinearLayout.class);
    // The back image gets only a click handler, so it is bound through the plain lookup with no
    // cast.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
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
    OrderDetailFragment target = this.target;
    // A second unbind call ends here with an exception, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrgType = null;
    target.mTvClassName = null;
    target.mTvPayType = null;
    target.mTvClassTime = null;
    target.mTvPrice = null;
    target.mTvPayMoney = null;
    target.mTvPayTime = null;
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.llOrderStatus = null;
    target.mTvOrderStatus = null;
    target.mTvCancelOrder = null;
    target.mTvRefounOrder = null;
    target.mTvCancelRefounOrder = null;
    target.mTvPayOrder = null;
    target.mLLPayTime = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable after unbind.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    refounOrderView.setOnClickListener(null);
    refounOrderView = null;
    cancelRefounOrderView.setOnClickListener(null);
    cancelRefounOrderView = null;
    payOrderView.setOnClickListener(null);
    payOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
