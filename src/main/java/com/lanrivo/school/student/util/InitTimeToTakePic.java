/*
 * Shows a live camera preview inside a given FrameLayout and saves a taken picture as an upright
 * JPEG, reporting the file through PotoCallBack on the main thread. The preview starts only when
 * both the opened camera and the surface holder exist, so initView and initCarema may come in
 * either order: whichever finishes second starts it. getPic sets isTaking to block overlapping
 * shots; the capture callback restarts the preview, then a background thread rotates and writes
 * the image and posts the result back. releaseCarema frees the camera and clears isTaking;
 * changeCamera flips the side and reopens.
 */
package com.lanrivo.school.student.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时拍照：在页面中显示相机预览，拍照后把照片保存成文件。
 * Use: getInstance, initView(preview container), initCarema, setPotoCallBack; getPic takes the
 * picture; releaseCarema when the page pauses. The boolean chooses the back (true) or front
 * (false) camera, the int which camera of that side (0 = the first; the two-argument form uses 0).
 */
public class InitTimeToTakePic {

    private static final String TAG = "InitTimeToTakePic";
    /** Longest side of the picture size asked from the camera. */
    private static final int MAX_PICTURE_SIDE = 1920;

    /**
     * Called on the main thread, either through the handler after saving or directly from getPic
     * when no camera is open or takePicture throws.
     */
    public interface PotoCallBack {
        /**
         * isSuccess false comes with a null file.
         */
        void picResult(boolean isSuccess, File pictureFile);
    }

    private final Context context;
    /**
     * Not final because changeCamera flips it.
     */
    private boolean isBackCamera;
    /**
     * Out-of-range values fall back to the first camera of that side in findCamera.
     */
    private final int cameraIndex;
    /**
     * Main-looper handler, so the result from the save thread reaches the callback on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * Set by initCarema from findCamera; previewRotation and pictureRotation read its CameraInfo.
     */
    private int cameraId;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; startPreview does nothing without
     * it.
     */
    private SurfaceHolder holder;
    private PotoCallBack potoCallBack;
    /**
     * Stops a second takePicture before the first picture callback; it is cleared in that
     * callback, on a failed takePicture and by releaseCarema.
     */
    private boolean isTaking;

    private InitTimeToTakePic(Context context, boolean isBackCamera, int cameraIndex) {
        this.context = context;
        this.isBackCamera = isBackCamera;
        this.cameraIndex = cameraIndex;
    }

    public static InitTimeToTakePic getInstance(Context context, boolean isBackCamera) {
        return getInstance(context, isBackCamera, 0);
    }

    public static InitTimeToTakePic getInstance(Context context, boolean isBackCamera, int cameraIndex) {
        // Each call builds a new instance; nothing is shared between instances.
        return new InitTimeToTakePic(context, isBackCamera, cameraIndex);
    }

    public void setPotoCallBack(PotoCallBack potoCallBack) {
        this.potoCallBack = potoCallBack;
    }

    /**
     * 在容器中加入相机预览
     */
    public void initView(FrameLayout preview) {
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // If initCarema already opened the camera, the preview starts here; otherwise
                // initCarema starts it later.
                holder = surfaceHolder;
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                holder = null;
                // holder is cleared first, so no later startPreview uses this surface, then the
                // preview stops while the surface still exists.
                if (camera != null) camera.stopPreview();
            }
        });
        preview.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 打开相机；预览界面已就绪时开始预览
     */
    public void initCarema() {
        // Releasing first means a repeated call, or changeCamera, closes the old camera before
        // another is opened.
        releaseCarema();
        cameraId = findCamera();
        // Negative only when the device reports no cameras at all.
        if (cameraId < 0) {
            Log.e(TAG, "no camera");
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // No permission, or the camera is used by another app.
            Log.e(TAG, "open camera " + cameraId + " failed", e);
            camera = null;
            return;
        }
        // Computed once from the display rotation at this moment.
        camera.setDisplayOrientation(previewRotation());
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is set only if the camera lists it; otherwise its default focus
        // mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Null when the camera lists no sizes; the default picture size then stays.
        Camera.Size size = pictureSize(parameters.getSupportedPictureSizes());
        if (size != null) parameters.setPictureSize(size.width, size.height);
        // Changes to the parameters copy take effect only once it is set back on the camera.
        camera.setParameters(parameters);
        startPreview();
    }

    /**
     * 前后摄像头切换
     */
    public void changeCamera() {
        // cameraIndex is kept, so the same index is looked up on the new side.
        isBackCamera = !isBackCamera;
        initCarema();
    }

    public void releaseCarema() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Cleared so that a capture pending on the released camera does not block the next getPic.
        isTaking = false;
    }

    /**
     * 拍照，照片保存后回调 picResult
     */
    public void getPic() {
        // A call while a picture is in progress is ignored and gets no callback.
        if (isTaking) return;
        if (camera == null) {
            // Reports failure at once, on the caller's thread.
            result(null);
            return;
        }
        isTaking = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera c) {
                    isTaking = false;
                    // The preview stops with each picture.
                    startPreview();
                    // Read here, before handing off to the worker thread, so it matches the
                    // display at capture time.
                    final int rotation = pictureRotation();
                    // Decoding, rotating and writing a full picture run off this thread; the file,
                    // or null, is posted back through handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final File file = save(data, rotation);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    result(file);
                                }
                            });
                        }
                    }).start();
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "takePicture failed", e);
            isTaking = false;
            result(null);
        }
    }

    private void result(File file) {
        // Success is derived only from file being non-null.
        if (potoCallBack != null) potoCallBack.picResult(file != null, file);
    }

    private void startPreview() {
        // Called from both surfaceCreated and initCarema; it acts only on the later of the two,
        // when both exist.
        if (camera == null || holder == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A failure is only logged; no callback is made.
            Log.e(TAG, "preview failed", e);
        }
    }

    /**
     * Id of the cameraIndex-th camera facing the chosen side; the first of that side when there
     * are fewer, camera 0 when there is none on that side, -1 without cameras.
     */
    private int findCamera() {
        int facing = isBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        List<Integer> ids = new ArrayList<>();
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Example: cameras 0 back, 1 front, 2 back; asking for the back side with cameraIndex 1
        // collects [0, 2] and returns 2, and with cameraIndex 5 it returns 0.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) ids.add(id);
        }
        // A device with only a front camera that is asked for the back one gets camera 0.
        if (ids.isEmpty()) return Camera.getNumberOfCameras() > 0 ? 0 : -1;
        return ids.get(cameraIndex >= 0 && cameraIndex < ids.size() ? cameraIndex : 0);
    }

    /** The largest size whose longest side is at most MAX_PICTURE_SIDE, else the smallest. */
    private static Camera.Size pictureSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) return null;
        Camera.Size best = null, smallest = null;
        for (Camera.Size size : sizes) {
            int area = size.width * size.height;
            if (smallest == null || area < smallest.width * smallest.height) smallest = size;
            // Example: from 4000x3000, 1920x1080 and 1280x720, 4000x3000 is too large and
            // 1920x1080 wins by area; if every size had a side above 1920, the smallest area would
            // be returned.
            if (Math.max(size.width, size.height) <= MAX_PICTURE_SIDE && (best == null || area > best.width * best.height)) best = size;
        }
        return best != null ? best : smallest;
    }

    private int displayDegrees() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Any rotation value other than the three listed counts as 0.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Clockwise rotation that shows the preview upright (the front preview is mirrored). */
    private int previewRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: front sensor orientation 270 with display 0 gives (270 + 0) % 360 = 270,
            // then (360 - 270) % 360 = 90, compensating for the mirrored preview.
            return (360 - (info.orientation + displayDegrees()) % 360) % 360;
        }
        // Example: back sensor orientation 90 with display 90 gives (90 - 90 + 360) % 360 = 0; the
        // +360 keeps the result non-negative.
        return (info.orientation - displayDegrees() + 360) % 360;
    }

    /** Clockwise rotation that turns the camera's picture upright. */
    private int pictureRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // No mirror step here: the front case adds the display rotation, so sensor 270 with
            // display 90 gives (270 + 90) % 360 = 0.
            return (info.orientation + displayDegrees()) % 360;
        }
        return (info.orientation - displayDegrees() + 360) % 360;
    }

    /**
     * Writes the picture, turned upright, as a JPEG in the app's picture folder; null on failure.
     */
    private File save(byte[] data, int rotation) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Null when the data does not decode; the caller then reports failure.
        if (bitmap == null) return null;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may return the same object, so the source is recycled only when a new
            // bitmap was made.
            if (rotated != bitmap) bitmap.recycle();
            bitmap = rotated;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The external picture folder can be null when external storage is unavailable; the
        // internal files folder is used instead.
        if (dir == null) dir = context.getFilesDir();
        File file = new File(dir, "pic_" + System.currentTimeMillis() + ".jpg");
        // The mkdirs result is not checked; if the folder still is missing, opening the stream
        // throws and the catch below yields null.
        if (!dir.exists()) dir.mkdirs();
        boolean written;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90; compress returns false when it could not write, which also gives a null
            // result.
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "save picture failed", e);
            written = false;
        } finally {
            // Recycled whether writing worked or not; only the file is used after this.
            bitmap.recycle();
        }
        return written ? file : null;
    }
}
