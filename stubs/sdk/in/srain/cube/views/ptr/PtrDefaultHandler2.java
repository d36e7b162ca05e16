/*
 * Stand-in for the default refresh + load-more handler of the pull-to-refresh library
 * (in.srain.cube.views.ptr, load-more variant; not served on Maven Central). A refresh may start
 * when the content cannot scroll further up, a load-more when it cannot scroll further down.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
