/*
 * Stand-in for the classic pull-to-refresh layout of the pull-to-refresh library
 * (in.srain.cube.views.ptr, load-more variant; not served on Maven Central). The class the
 * layouts name; the text header and footer and all the work are in PtrFrameLayout.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
