/*
 * Makes a GridView that sits inside a ScrollView take the height of all its rows, so the outer
 * view does the scrolling. Only onMeasure differs from GridView.
 */
package com.common.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @Description: 不滚动的GridView，高度为全部条目的高度（用在ScrollView中）
 */

public class NonScrollGridView extends GridView {

    public NonScrollGridView(Context context) {
        super(context);
    }

    public NonScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec holds measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The layout's own height spec is dropped, so a fixed height in XML is not used; the width
        // spec goes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
