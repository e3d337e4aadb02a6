/*
 * start() and the surface callbacks decide together when the camera opens. start sets started and
 * opens at once if the surface is valid; otherwise surfaceCreated opens it later. Both go through
 * openCamera, and surfaceDestroyed releases the camera. A release tells the listener, with null
 * data.
 */
package org.pelrinia.android.lib.camear;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera preview behind the Q&A room's creation screen (the host sees their own picture).
 * start() shows the front camera once the surface exists; a tap focuses and shows the focus
 * frame; a device without a camera shows an empty surface.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private boolean started;
    private FocusView focusView;
    private OnCameraStatusListener listener;

    public interface OnCameraStatusListener {
        void onCameraStopped(byte[] data);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFocusView(FocusView focusView) {
        this.focusView = focusView;
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            openCamera(getHolder());
        }
    }

    private void openCamera(SurfaceHolder holder) {
        // While a camera is held, a second start or a re-created surface does not open another.
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Camera 0 is the fallback, so a device with only back cameras uses its first one;
            // with several front cameras, the loop keeps the last.
            int id = 0;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                }
            }
            camera = Camera.open(id);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            if (listener != null) {
                listener.onCameraStopped(null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (focusView != null) {
                focusView.beginFocus(event.getX(), event.getY());
            }
            if (camera != null) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException ignored) {
                    // a camera that can't focus keeps its picture
                }
            }
            // Calling performClick on release keeps accessibility click handling in step with this
            // touch override.
            performClick();
        }
        // Consuming every action makes sure the view receives the later UP of each gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (started) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }
}
