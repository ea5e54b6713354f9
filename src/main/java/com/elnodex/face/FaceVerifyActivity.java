/*
 * Front-camera preview that keeps the newest frame for a single face check. onResume opens the
 * camera, starts the preview and tells FaceVerifyPlugin it is ready; each preview frame replaces
 * the stored NV21 copy, and beginVerifyOnce turns that copy into a Base64 JPEG on request. onPause
 * releases the camera, and onDestroy clears the static instance and notifies the plugin.
 */
package com.elnodex.face;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceView;

import com.elnodex.JSCPPCCResumption.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Front-camera preview for face verification, opened and driven by FaceVerifyPlugin.
 */
public class FaceVerifyActivity extends Activity implements Camera.PreviewCallback {

    private static final String TAG = FaceVerifyActivity.class.getSimpleName();

    /**
     * Static, so callers outside the activity reach it through getInstance; it holds the activity
     * that last ran onCreate.
     */
    private static FaceVerifyActivity instance;

    /** JPEG quality of beginVerifyOnce, 0 to 100. */
    private static int compressRatio = 80;

    private Camera camera;
    /**
     * Written in onPreviewFrame and read in beginVerifyOnce, both synchronized on this, so a frame
     * and its size are always read together.
     */
    private byte[] latestFrame;
    private int frameWidth;
    private int frameHeight;

    /** The running activity, or null. */
    public static FaceVerifyActivity getInstance() {
        return instance;
    }

    public static void setCompressRatio(int ratio) {
        compressRatio = ratio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_verify);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened here and released in onPause, so the camera is held only while the activity is in
        // the foreground.
        camera = Camera.open(frontCameraId());
        try {
            camera.setPreviewDisplay(((SurfaceView) findViewById(R.id.face_preview)).getHolder());
        } catch (IOException e) {
            // A failed preview surface is only logged; the callback and preview below still start.
            Log.e(TAG, "preview display", e);
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        // Sent once the preview has started, though a first frame may not have arrived yet, which
        // beginVerifyOnce reports by throwing.
        FaceVerifyPlugin.notifyOk();
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return 0;
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame is delivered against a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points at this activity, so an older activity's onDestroy
        // does not undo a newer one's onCreate.
        if (instance == this) {
            instance = null;
        }
        FaceVerifyPlugin.notifyDestory();
    }

    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Copied so the stored frame stays independent of the array the camera handed over.
        latestFrame = data.clone();
        frameWidth = size.width;
        frameHeight = size.height;
    }

    /**
     * The latest preview frame as a Base64 JPEG at the compress ratio; throws before the first
     * frame.
     */
    public synchronized String beginVerifyOnce() {
        if (latestFrame == null) {
            throw new IllegalStateException("no camera frame yet");
        }
        Bitmap bitmap = Bitmap.createBitmap(nv21ToArgb(latestFrame, frameWidth, frameHeight), frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressRatio, jpeg);
        // NO_WRAP keeps the Base64 text free of line breaks.
        return Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
    }

    /** NV21: the Y plane, then V and U interleaved for each 2x2 block. */
    private static int[] nv21ToArgb(byte[] frame, int width, int height) {
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = frame[row * width + col] & 0xff;
                // The chroma plane starts after width*height luma bytes; one chroma row of width
                // bytes serves two luma rows, and col & ~1 picks the pair's even byte. For width
                // 4, height 2, row 1, col 3: uv = 8 + 0 + 2 = 10, with V at 10 and U at 11.
                int uv = width * height + (row >> 1) * width + (col & ~1);
                int v = (frame[uv] & 0xff) - 128;
                int u = (frame[uv + 1] & 0xff) - 128;
                // Full-range YCbCr to RGB, with U and V centred on 0 by the minus 128 above; clamp
                // keeps each channel within 0 to 255.
                int r = clamp(y + (int) (1.402f * v));
                int g = clamp(y - (int) (0.344f * u + 0.714f * v));
                int b = clamp(y + (int) (1.772f * u));
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
