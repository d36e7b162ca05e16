/*
 * Binds ClassDetailFragment's annotated fields to views found under the given root and wires the
 * two click targets to the fragment's onClick. The constructor does every lookup at once and fails
 * if a required view is missing or has the wrong type. unbind reverses this by nulling each field
 * and removing both listeners. It is the Unbinder that ClassDetailFragment keeps and calls in
 * onDestroyView.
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

import com.lanrivo.school.student.R;

public class ClassDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the binding as already
   * released.
   */
  private ClassDetailFragment target;

  /**
   * Holds the img_back view so that unbind can remove its listener.
   */
  private View view2131755226;

  /**
   * Holds the tv_baoming view so that unbind can remove its listener.
   */
  private View view2131755258;

  @UiThread
  public ClassDetailFragment_ViewBinding(final ClassDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_title, "field 'mTvFragmentTitle'", TextView.class);
    target.mTvLesionName = Utils.findRequiredViewAsType(source, R.id.tv_lesion_name, "field 'mTvLesionName'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvTeahcerName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeahcerName'", TextView.class);
    target.mTvClassPrice = Utils.findRequiredViewAsType(source, R.id.class_prise, "field 'mTvClassPrice'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvBaomingEndDate = Utils.findRequiredViewAsType(source, R.id.baoming_end_date, "field 'mTvBaomingEndDate'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvMaxStudent = Utils.findRequiredViewAsType(source, R.id.tv_max_student, "field 'mTvMaxStudent'", TextView.class);
    target.mTvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'mTvClassType'", TextView.class);
    target.mTvStudentNumber = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'mTvStudentNumber'", TextView.class);
    target.mTvClassHours = Utils.findRequiredViewAsType(source, R.id.tv_class_hours, "field 'mTvClassHours'", TextView.class);
    // tv_baoming is looked up once and used both as the mTvBaoming field and as a click target,
    // which is why its description names both.
    view = Utils.findRequiredView(source, R.id.tv_baoming, "field 'mTvBaoming' and method 'onClick'");
    target.mTvBaoming = Utils.castView(view, R.id.tv_baoming, "field 'mTvBaoming'", TextView.class);
    view2131755258 = view;
    // DebouncingOnClickListener drops taps that come in quick succession; doClick passes the view
    // on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgLessonIcon = Utils.findRequiredViewAsType(source, R.id.img_lesson_icon, "field 'mImgLessonIcon'", ImageView.class);
    // img_back has no field; it is looked up only to attach the listener.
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
    ClassDetailFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFragmentTitle = null;
    target.mTvLesionName = null;
    target.mTvClassName = null;
    target.mTvTeahcerName = null;
    target.mTvClassPrice = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvBaomingEndDate = null;
    target.mTvAddress = null;
    target.mTvMaxStudent = null;
    target.mTvClassType = null;
    target.mTvStudentNumber = null;
    target.mTvClassHours = null;
    target.mTvBaoming = null;
    target.mImgLessonIcon = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // listener classes.
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
  }
}
