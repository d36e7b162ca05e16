package com.common.library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.common.library.R;

/**
 * @Description: 带清除按钮的输入框
 * <p>
 * The clear icon sits at the right end while the field is enabled and holds text; touching it
 * empties the field. setShowClearIcon(false) hides the icon for good. The left, top and bottom
 * drawables of the layout are kept.
 */

public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private boolean mShowClearIcon = true;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.lib_ic_clear);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    /**
     * 【功能】设置是否显示清除按钮
     */
    public void setShowClearIcon(boolean showClearIcon) {
        mShowClearIcon = showClearIcon;
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch released on the icon (its width plus the right padding) clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()) {
            int iconLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        // onTextChanged runs from the super constructor, before init has loaded the icon.
        return mClearDrawable != null && mShowClearIcon && isEnabled() && length() > 0;
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = isClearIconShown() ? mClearDrawable : null;
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }
}
