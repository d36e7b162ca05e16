/*
 * Stand-in for the pull-to-refresh / load-more layout of the pull-to-refresh library
 * (in.srain.cube.views.ptr, load-more variant; not served on Maven Central, and the served
 * ultra-ptr lacks load-more). It holds one content view from the layout and adds a text header
 * and footer of its own. Pulling down past the header's height at the top starts a refresh
 * (PtrHandler.onRefreshBegin), pulling up past the footer's height at the bottom starts a
 * load-more (PtrHandler.onLoadMoreBegin), as the Mode and the handler's checks allow;
 * refreshComplete() ends either. autoRefresh()/autoLoadMore() start them from code.
 */
package in.srain.cube.views.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    /** Finger distance per pixel of offset. */
    private static final float RESISTANCE = 1.7f;

    private TextView mHeader;
    private TextView mFooter;
    private PtrHandler mPtrHandler;
    private Mode mMode = Mode.BOTH;
    private int mState = STATE_IDLE;
    /** Positive: the header is shown by that many pixels; negative: the footer. */
    private int mOffset;
    private int mIndicatorHeight;
    private int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicatorHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Unlike the library, where a bare PtrFrameLayout shows no header until one is given and
        // PtrClassicFrameLayout adds the classic one, this stub builds its own gray text header
        // and footer in every instance, and offers no way to swap them for other views.
        mHeader = makeIndicator(Gravity.TOP);
        mFooter = makeIndicator(Gravity.BOTTOM);
        setOffset(0);
    }

    private TextView makeIndicator(int gravity) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setTextColor(Color.GRAY);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight, gravity));
        return tv;
    }

    /** The content view: the child that came from the layout. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void autoRefresh() {
        if (mState == STATE_IDLE && !mDragging) {
            startRefresh();
        }
    }

    public void autoLoadMore() {
        if (mState == STATE_IDLE && !mDragging) {
            startLoadMore();
        }
    }

    public void refreshComplete() {
        if (mState == STATE_REFRESHING || mState == STATE_LOADING) {
            mState = STATE_IDLE;
            animateOffsetTo(0);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateOffsetTo(mIndicatorHeight);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        animateOffsetTo(-mIndicatorHeight);
        if (mPtrHandler != null) {
            mPtrHandler.onLoadMoreBegin(this);
        }
    }

    private boolean canPullDown(View content) {
        return (mMode == Mode.REFRESH || mMode == Mode.BOTH) && mPtrHandler != null
                && mPtrHandler.checkCanDoRefresh(this, content, mHeader);
    }

    private boolean canPullUp(View content) {
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && mPtrHandler != null
                && mPtrHandler.checkCanDoLoadMore(this, content, mFooter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - mLastY;
                mLastY = y;
                if (!mDragging) {
                    if (mState != STATE_IDLE) {
                        break;
                    }
                    float moved = y - mDownY;
                    if (moved > mTouchSlop && canPullDown(content)) {
                        mState = STATE_PULL_DOWN;
                    } else if (moved < -mTouchSlop && canPullUp(content)) {
                        mState = STATE_PULL_UP;
                    } else {
                        break;
                    }
                    mDragging = true;
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                    return true;
                }
                int offset = mOffset + Math.round(dy / RESISTANCE);
                offset = mState == STATE_PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset);
                setOffset(offset);
                if (offset == 0) {
                    // Pushed back to the start: the content takes the gesture again.
                    mDragging = false;
                    mState = STATE_IDLE;
                    mDownY = y;
                    sendToChildren(ev, MotionEvent.ACTION_DOWN);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void sendToChildren(MotionEvent ev, int action) {
        MotionEvent e = MotionEvent.obtain(ev);
        e.setAction(action);
        super.dispatchTouchEvent(e);
        e.recycle();
    }

    private void onRelease() {
        if (mState == STATE_PULL_DOWN && mOffset >= mIndicatorHeight) {
            startRefresh();
        } else if (mState == STATE_PULL_UP && -mOffset >= mIndicatorHeight) {
            startLoadMore();
        } else {
            mState = STATE_IDLE;
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        updateText();
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mIndicatorHeight);
        mFooter.setTranslationY(offset + mIndicatorHeight);
        updateText();
    }

    private void updateText() {
        switch (mState) {
            case STATE_REFRESHING:
                mHeader.setText("正在刷新...");
                break;
            case STATE_LOADING:
                mFooter.setText("正在加载...");
                break;
            case STATE_PULL_DOWN:
                mHeader.setText(mOffset >= mIndicatorHeight ? "释放立即刷新" : "下拉刷新");
                break;
            case STATE_PULL_UP:
                mFooter.setText(-mOffset >= mIndicatorHeight ? "释放立即加载" : "上拉加载更多");
                break;
            default:
                break;
        }
    }
}
