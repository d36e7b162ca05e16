/*
 * Connects BaoMingFragment's annotated fields to views in its inflated layout and routes clicks on
 * the auth row, the OK button and the back image to the fragment's onClick. The constructor looks
 * up each view by id, failing if a required view is missing or of the wrong type, and keeps the
 * three clicked views so unbind can remove their listeners. unbind clears the fragment's fields
 * and this object's references and may be called only once.
 */
package com.lanrivo.school.student.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.R;

public class BaoMingFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already released.
   */
  private BaoMingFragment target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131755231;
  private View view2131755216;
  private View view2131755226;

  @UiThread
  public BaoMingFragment_ViewBinding(final BaoMingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given type,
    // naming the field in the message.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", ClearEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.ll_invite_code = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'll_invite_code'", LinearLayout.class);
    // ll_auth is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_auth, "field 'll_auth' and method 'onClick'");
    target.ll_auth = Utils.castView(view, R.id.ll_auth, "field 'll_auth'", LinearLayout.class);
    view2131755231 = view;
    // The debouncing listener collapses rapid repeated taps, so onClick does not start the camera
    // or submit twice from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgViewFace = Utils.findRequiredViewAsType(source, R.id.img_take_face_pic, "field 'imgViewFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131755216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image has no field, only a click route, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131755226 = view;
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
    BaoMingFragment target = this.target;
    // A second call throws instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCode = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.ll_invite_code = null;
    target.ll_auth = null;
    target.imgViewFace = null;
    target.tv_ok = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
    view2131755216.setOnClickListener(null);
    view2131755216 = null;
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
  }
}
