/*
 * Draws dividers for a RecyclerView. getItemOffsets reserves a strip after each item, and onDraw
 * paints a filled rectangle into that same strip, so the two must agree on which side is used and
 * on its thickness. Both methods skip the item whose adapter position is the last one the layout
 * state counts.
 */
package com.common.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Description: RecyclerView 分割线
 * <p>
 * A line of the given thickness and colour between items: below each item for a VERTICAL list,
 * right of each item for a HORIZONTAL one. The last item gets none.
 */

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Any value other than LinearLayoutManager.VERTICAL is treated as horizontal, by both methods.
     */
    private final int mOrientation;
    /**
     * Used as the strip's height in vertical lists and as its width in horizontal ones, in pixels.
     */
    private final int mDividerHeight;
    private final Paint mPaint;

    /**
     * @param context       上下文
     * @param orientation   LinearLayoutManager.VERTICAL 或 LinearLayoutManager.HORIZONTAL
     * @param dividerHeight 分割线宽度（px）
     * @param dividerColor  分割线颜色（颜色值，不是资源id）
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        // One Paint is built here and reused for every draw pass.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLastItem(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Reserves space below the item; onDraw fills exactly this space.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children attached now are drawn, so dividers off screen cost nothing.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The divider starts past the child's bottom margin. Example: bottom 200,
                // bottomMargin 8 and height 2 give a rect from y 208 to 210, spanning the padded
                // width of the list.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                // Same rule sideways: the strip starts at the child's right edge plus its right
                // margin and spans the padded height of the list.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(),
                        left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }

    private boolean isLastItem(View view, RecyclerView parent, RecyclerView.State state) {
        // A child with no adapter position (NO_POSITION) is not treated as last, so it still gets
        // its divider.
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
    }
}
