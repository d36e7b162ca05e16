/*
 * Binds HomeStudentFragment's view fields to the views in its inflated layout and routes tv_ask
 * clicks to the fragment's onClick. The constructor looks up each id in source, and the lookup
 * fails if a view is missing or has the wrong type. unbind undoes both the field assignments and
 * the click listener. It may run only once, because a second call throws.
 */
package com.lanrivo.school.student.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrivo.school.student.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeStudentFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private HomeStudentFragment target;

    /**
     * Kept so unbind can remove the click listener it was given.
     */
    private View view2131755415;

    @UiThread
    public HomeStudentFragment_ViewBinding(final HomeStudentFragment target, View source) {
        this.target = target;

        target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvStuName'", TextView.class);
        target.mTvStuName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvStuName1'", TextView.class);
        target.mTvTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_time_tag, "field 'mTvTimeTag'",
                TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvLiveCount = Utils.findRequiredViewAsType(source, R.id.tv_live_count, "field 'mTvLiveCount'",
                TextView.class);
        target.mLiveListView = Utils.findRequiredViewAsType(source, R.id.list_view_live, "field 'mLiveListView'",
                ListView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'",
                PtrClassicFrameLayout.class);
        target.mAskListView = Utils.findRequiredViewAsType(source, R.id.list_view_ask, "field 'mAskListView'",
                ListView.class);
        // A single lookup serves both the field and the click listener, so the failure message
        // names both.
        View view = Utils.findRequiredView(source, R.id.tv_ask, "field 'mTvAsk' and method 'onClick'");
        target.mTvAsk = Utils.castView(view, R.id.tv_ask, "field 'mTvAsk'", TextView.class);
        view2131755415 = view;
        // The debouncing listener drops rapid repeat clicks, then forwards the clicked view to the
        // fragment's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTodoContent = Utils.findRequiredViewAsType(source, R.id.tv_todo_content, "field 'mTvTodoContent'",
                TextView.class);
        target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'",
                ImageView.class);
        target.img_no_data1 = Utils.findRequiredViewAsType(source, R.id.img_no_data1, "field 'img_no_data1'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy so the fields can still be cleared after this.target is nulled.
        HomeStudentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so any later call to unbind hits the check above
        // and throws.
        this.target = null;

        target.mTvStuName = null;
        target.mTvStuName1 = null;
        target.mTvTimeTag = null;
        target.mTvTime = null;
        target.mTvLiveCount = null;
        target.mLiveListView = null;
        target.mPtrFrame = null;
        target.mAskListView = null;
        target.mTvAsk = null;
        target.mTvTodoContent = null;
        target.img_no_data = null;
        target.img_no_data1 = null;

        // Removing the listener drops the anonymous listener's reference to the fragment held by
        // the view.
        view2131755415.setOnClickListener(null);
        view2131755415 = null;
    }
}
