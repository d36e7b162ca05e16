/*
 * Stand-in for the video view of Tencent's LiteAV SDK (com.tencent.rtmp.ui), whose served AAR
 * needs native libraries. A black FrameLayout: the stand-in player has no picture to draw, and the
 * log and lifecycle calls have nothing to act on.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void clearLog() {
    }

    public void setLogText(Bundle status, Bundle event, int level) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void stop(boolean clearLastFrame) {
    }
}
