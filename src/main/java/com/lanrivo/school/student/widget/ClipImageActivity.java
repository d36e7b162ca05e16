/*
 * Crops a picked image to a square. The two launchers put the path under "imagePath", which
 * initView reads. initView decodes that image at reduced size and adds a ClipView filling the
 * frame layout. ClipView holds one Matrix from bitmap pixels to view coordinates. Size changes,
 * drags and pinches all change it. After each gesture keepFrameCovered corrects it, onDraw paints
 * through it, and clip() inverts it to find the pixels under the frame. The right title button
 * then writes those pixels to the cache directory and finishes with the file's path.
 */
package com.lanrivo.school.student.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片
 * Shows the image at "imagePath" under a square frame; the user moves and pinch-zooms it, and 确定
 * saves the part inside the frame as a JPEG and returns RESULT_OK with its path in the "crop_image"
 * extra (read by SetAvatarDialog / SetAvatarActivity). 取消 returns RESULT_CANCELED.
 */
public class ClipImageActivity extends BaseActivity {

    /**
     * 裁剪结果的文件名(应用缓存目录下)
     */
    private static final String CLIP_FILE_NAME = "clip_temp.jpg";
    /**
     * 读图时长边最多取这么多像素, 大图按2的倍数缩小读入
     */
    private static final int MAX_DECODE_SIZE = 1280;

    /**
     * Must be bound before initView adds the clip view to it.
     */
    @BindView(R.id.fl_clip)
    FrameLayout mFlClip;

    /**
     * Stays null when decoding fails; the activity then finishes without adding a view.
     */
    private ClipView mClipView;

    /**
     * With an Activity caller the result arrives in that activity's onActivityResult with the
     * given request code.
     */
    public static void startActivity(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("imagePath", imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * With a Fragment caller the result is delivered to the fragment's own onActivityResult
     * instead of its activity's.
     */
    public static void startActivity(Fragment fragment, String imagePath, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ClipImageActivity.class);
        intent.putExtra("imagePath", imagePath);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_activity_clip_image);
    }

    @Override
    protected void initView() {
        setTitle("裁剪图片");
        setLeftTitle("取消");
        setRightTitle("确定");
        // decodeBitmap gives null for a missing extra or an unreadable file; both end in the toast
        // and finish.
        Bitmap bitmap = decodeBitmap(getIntent().getStringExtra("imagePath"));
        if (bitmap == null) {
            ToastUtils.show("图片读取失败");
            finish();
            return;
        }
        mClipView = new ClipView(this, bitmap);
        mFlClip.addView(mClipView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 确定: 保存裁剪结果并返回路径
     */
    @Override
    protected void onRightClick() {
        // The cut is taken from the downsampled bitmap, so its pixel size is relative to the
        // decoded size, not the original file.
        Bitmap clip = mClipView.clip();
        // One fixed name in the cache directory, so each crop overwrites the previous one.
        File file = new File(getCacheDir(), CLIP_FILE_NAME);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("图片保存失败");
            return;
        }
        Intent intent = new Intent();
        // The caller receives an absolute path and reads the JPEG from there.
        intent.putExtra("crop_image", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first decode with inJustDecodeBounds reads only the size. The sample size then doubles
     * until the longer side divided by it is at most 1280. Example: 4000x3000 gives 4000, 2000,
     * then 1000 at size 4, decoding about 1000x750. When the file can't be read the loop does not
     * run and the second decode returns null.
     */
    private Bitmap decodeBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The image drawn through a matrix under a fixed square frame in the middle of the view. Dragging
     * moves it, pinching zooms it; the image always covers the whole frame.
     */
    private static class ClipView extends View {

        private final Bitmap mBitmap;
        /**
         * Maps bitmap pixels to view coordinates; only scales and translations are ever posted, so
         * it keeps a uniform scale.
         */
        private final Matrix mMatrix = new Matrix();
        /**
         * The square crop area in view coordinates, set in onSizeChanged.
         */
        private final RectF mFrame = new RectF();
        private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint mMaskPaint = new Paint();
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ScaleGestureDetector mScaleDetector;
        /**
         * Centre of all pointers at the previous event, used as the drag origin.
         */
        private float mLastX;
        private float mLastY;
        /**
         * Pointer count the last centre was taken over; 0 forces the next event to restart the
         * drag origin.
         */
        private int mLastPointerCount;

        ClipView(Context context, Bitmap bitmap) {
            super(context);
            mBitmap = bitmap;
            // Translucent black laid over everything outside the frame.
            mMaskPaint.setColor(0x99000000);
            mFramePaint.setColor(0xFFFFFFFF);
            mFramePaint.setStyle(Paint.Style.STROKE);
            // A 2dp outline, converted to pixels for the screen density.
            mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Scaling about the focus point keeps the spot between the fingers still;
                    // keepFrameCovered may then enlarge or shift the image.
                    mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    invalidate();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // 裁剪框: 居中的正方形, 四周留出 1/10 的短边
            float side = Math.min(w, h) * 0.8f;
            // Example: a 1000x1600 view gives side 800 and the frame (100, 400, 900, 1200).
            mFrame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            // 初始: 图片刚好盖满裁剪框, 居中
            float scale = Math.max(side / mBitmap.getWidth(), side / mBitmap.getHeight());
            // Any earlier zoom and pan are dropped whenever the size changes.
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate((w - mBitmap.getWidth() * scale) / 2, (h - mBitmap.getHeight() * scale) / 2);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The scale detector sees every event first; the drag below still runs during a pinch,
            // so moving both fingers also pans.
            mScaleDetector.onTouchEvent(event);
            // 拖动取各触点的中心, 触点数变化时重新起算
            float x = 0;
            float y = 0;
            int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= count;
            y /= count;
            // Adding or lifting a finger makes the centre jump; restarting the origin here keeps
            // that jump from moving the image.
            if (count != mLastPointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mLastX = x;
                mLastY = y;
                mLastPointerCount = count;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                keepFrameCovered();
                invalidate();
                mLastX = x;
                mLastY = y;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                // Zeroing the count makes the next event, with whatever pointer count, restart the
                // origin.
                mLastPointerCount = 0;
            }
            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }

        /**
         * 缩小到不能盖满裁剪框时放大回来, 移出裁剪框时移回来
         */
        private void keepFrameCovered() {
            RectF rect = imageRect();
            // Above 1 means the image is smaller than the frame on some side. Example: frame 800,
            // image 600x900 gives max(1.333, 0.889) = 1.333, enlarging it to 800x1200 about the
            // frame's centre.
            float minScale = Math.max(mFrame.width() / rect.width(), mFrame.height() / rect.height());
            if (minScale > 1) {
                mMatrix.postScale(minScale, minScale, mFrame.centerX(), mFrame.centerY());
                rect = imageRect();
            }
            float dx = 0;
            float dy = 0;
            // Once the image is at least frame size, at most one edge per axis can lie inside the
            // frame; that edge is moved onto the frame's edge.
            if (rect.left > mFrame.left) {
                dx = mFrame.left - rect.left;
            } else if (rect.right < mFrame.right) {
                dx = mFrame.right - rect.right;
            }
            if (rect.top > mFrame.top) {
                dy = mFrame.top - rect.top;
            } else if (rect.bottom < mFrame.bottom) {
                dy = mFrame.bottom - rect.bottom;
            }
            mMatrix.postTranslate(dx, dy);
        }

        /**
         * The bitmap's bounds in view coordinates; exact because the matrix holds only scale and
         * translation.
         */
        private RectF imageRect() {
            RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(rect);
            return rect;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawn first so the mask and the outline go over it.
            canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
            // 框外变暗
            canvas.drawRect(0, 0, getWidth(), mFrame.top, mMaskPaint);
            canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mMaskPaint);
            canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
            canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mMaskPaint);
            canvas.drawRect(mFrame, mFramePaint);
        }

        /**
         * 裁剪框内的那部分图片(按原图像素)
         */
        Bitmap clip() {
            Matrix inverse = new Matrix();
            // The inverse maps the frame back into bitmap pixels.
            mMatrix.invert(inverse);
            RectF src = new RectF(mFrame);
            inverse.mapRect(src);
            // Rounding can give a slightly negative start; clamping to 0 and limiting the side to
            // what is left in the bitmap keeps createBitmap within bounds. Example: a mapped frame
            // (10.4, -0.3, 510.6, 499.9) gives left 10, top 0 and side min(500, width - 10,
            // height).
            int left = Math.max(0, Math.round(src.left));
            int top = Math.max(0, Math.round(src.top));
            int side = Math.min(Math.round(src.width()),
                    Math.min(mBitmap.getWidth() - left, mBitmap.getHeight() - top));
            return Bitmap.createBitmap(mBitmap, left, top, side, side);
        }
    }
}
