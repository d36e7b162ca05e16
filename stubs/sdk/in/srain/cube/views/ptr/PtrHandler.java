/*
 * Stand-in for the handler interface of the pull-to-refresh / load-more library
 * (in.srain.cube.views.ptr, load-more variant; not served on Maven Central, and the served
 * ultra-ptr lacks load-more). PtrFrameLayout asks it whether a pull may start and tells it when a
 * refresh or a load-more begins.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
