/*
 * Makes a RecyclerView that sits inside a ScrollView take the height of all its items and leave
 * scrolling to the outer view. Each constructor turns nested scrolling off, and onMeasure replaces
 * the height spec.
 */
package com.common.library.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * @Description: 不滚动的RecyclerView，高度为全部条目的高度（用在ScrollView中）
 */

public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
        // With nested scrolling off, drags on the list are not handed on to a nested-scrolling
        // parent; all three constructors repeat this call.
        setNestedScrollingEnabled(false);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with the largest size a MeasureSpec holds lays out every item.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec changes, so a fixed layout height is not used; the width spec goes
        // through unchanged.
        super.onMeasure(widthSpec, expandSpec);
    }
}
