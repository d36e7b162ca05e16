/*
 * Lays out RecyclerView items in rows that wrap. onLayoutChildren scraps every view and places all
 * items again from the top. Each item goes after the previous one, and a new row starts when an
 * item would pass the right padding. It then records totalHeight and reapplies the saved scroll
 * offset, clamped to the new content. scrollVerticallyBy only moves that offset within the same
 * limits and shifts the children already attached; nothing is recycled while scrolling.
 */
package com.lanrivo.school.student.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：条目从左到右排列，一行放不下时换行。
 * Every item is laid out (the lists are short tags), so getTotalHeight() is the height of all rows
 * even while the RecyclerView itself is shorter; taller content scrolls vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /** Height of all rows from the last layout, without the RecyclerView's padding. */
    private int totalHeight;
    /**
     * Pixels scrolled from the top, kept between 0 and totalHeight minus the visible height.
     */
    private int scrollOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without their own params size to their content.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets a wrap_content RecyclerView take its size from the children placed here.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every view is scrapped so that each item is added again in order below.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // The x > left test keeps an item wider than the row at the start of its own row
            // instead of wrapping forever. Example: right 300, x 250 and width 80 wrap; at x =
            // left a 400-wide item is placed anyway and overflows.
            if (x + width > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // y counts from the top padding; the scroll offset is applied only after all items are
            // placed.
            layoutDecoratedWithMargins(view, x, getPaddingTop() + y, x + width, getPaddingTop() + y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        totalHeight = y + rowHeight;
        // When the content is shorter than the view, totalHeight minus the visible height is
        // negative, so the offset becomes 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, totalHeight - visibleHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same clamp as after layout. Example: totalHeight 900, visible 600, offset 250 and dy 100
        // stop at 300, so only 50 is returned, telling the RecyclerView that the edge was reached.
        int target = Math.max(0, Math.min(scrollOffset + dy, totalHeight - visibleHeight()));
        int scrolled = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}
