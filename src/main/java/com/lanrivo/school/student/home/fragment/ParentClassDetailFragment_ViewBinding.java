/*
 * Binds the views of the class detail layout onto the fields of ParentClassDetailFragment, and
 * later releases them. The constructor finds each view by resource id inside the given root view
 * and casts it to the field's type. It routes clicks on two views, the enrol text and the back
 * image, to the fragment's single onClick. It keeps those two views in private fields so that
 * unbind can detach their listeners. unbind must run once, after the fragment's view is gone: it
 * clears the target first and then nulls every field the constructor set.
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

import com.lanrivo.school.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ParentClassDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared, which
   * is what the guard in unbind checks.
   */
  private ParentClassDetailFragment target;

  /**
   * These two views are held here because unbind needs them to remove the click listeners; the
   * back image has no field on the fragment at all.
   */
  private View baomingClickView;
  private View imgBackView;

  @UiThread
  public ParentClassDetailFragment_ViewBinding(final ParentClassDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type. The
    // description string names the field in that error, so a layout change fails here at bind time
    // instead of later as a null view.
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
    // Looked up once and used twice, both as the mTvBaoming field and as a click source, so the
    // error description names both uses.
    View view = Utils.findRequiredView(source, R.id.tv_baoming, "field 'mTvBaoming' and method 'onClick'");
    target.mTvBaoming = Utils.castView(view, R.id.tv_baoming, "field 'mTvBaoming'", TextView.class);
    baomingClickView = view;
    // Forwards the clicked view to target.onClick, so the fragment tells the enrol and back clicks
    // apart by view id. The debouncing base class filters repeated clicks that come in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLesionType = Utils.findRequiredViewAsType(source, R.id.tv_lesion_type, "field 'mTvLesionType'", TextView.class);
    target.mTvLesionTarget = Utils.findRequiredViewAsType(source, R.id.tv_lesion_target, "field 'mTvLesionTarget'", TextView.class);
    target.mTvLesionContent = Utils.findRequiredViewAsType(source, R.id.tv_lesion_content, "field 'mTvLesionContent'", TextView.class);
    target.mImgTeacherIcon = Utils.findRequiredViewAsType(source, R.id.img_teacher_icon, "field 'mImgTeacherIcon'", CircleImageView.class);
    target.mTvClassOrgInfo = Utils.findRequiredViewAsType(source, R.id.class_org_info, "field 'mTvClassOrgInfo'", TextView.class);
    // Bound as a plain View because the field needs no narrower type, so no cast is made.
    target.mViewLineOrg = Utils.findRequiredView(source, R.id.view_line_org, "field 'mViewLineOrg'");
    target.mLLOrg = Utils.findRequiredViewAsType(source, R.id.ll_org, "field 'mLLOrg'", LinearLayout.class);
    target.mImgLessonIcon = Utils.findRequiredViewAsType(source, R.id.img_lesson_icon, "field 'mImgLessonIcon'", ImageView.class);
    // Bound only for its click and never assigned to a fragment field, which is why unbind has
    // nothing to null for it except the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    ParentClassDetailFragment target = this.target;
    // Taking the target into a local and nulling the field before any other work makes a second
    // unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released while the fragment object itself may still
    // be alive.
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
    target.mTvLesionType = null;
    target.mTvLesionTarget = null;
    target.mTvLesionContent = null;
    target.mImgTeacherIcon = null;
    target.mTvClassOrgInfo = null;
    target.mViewLineOrg = null;
    target.mLLOrg = null;
    target.mImgLessonIcon = null;

    // The anonymous listeners capture the target, so they are removed before the view references
    // are dropped.
    baomingClickView.setOnClickListener(null);
    baomingClickView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
