/*
 * Wraps the legacy android.hardware.Camera API in one shared instance that opens a camera,
 * configures and starts its preview, takes JPEG pictures and swaps between front and back cameras.
 * Calls depend on order: openCamera stores the CameraCallback and reports the opened id through
 * onOpened, startPreview configures only an already open camera and marks it previewing, and
 * takePicture fires only while previewing. The shutter and picture callback objects hold this
 * manager and read its callback and cameraId when a picture arrives. switchCamera is a release
 * followed by openCamera.
 */
package com.pelneria.yida.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.pelneria.yida.util.CameraSizeChooser;

import java.io.IOException;

@SuppressWarnings(value = "deprecation")
@SuppressLint("NewApi")
public class CameraManager {

    CameraCallback callback;
    private Camera camera;
    private Camera.Parameters parameters;
    private float previewZoom = -1;
    private Context context;
    private static CameraManager instance;
    /**
     * Id of the last camera that opened without an exception; switchCamera treats 1 as front, and
     * each delivered picture is tagged with it.
     */
    int cameraId;
    private boolean previewing = false;//是否是在预览
    private static volatile boolean opening = false;//是否是在打开摄像头
    Camera.ShutterCallback shutterCallback = new ShutterCallbackImpl(this);
    Camera.PictureCallback pictureCallback = new PictureCallbackImpl(this);

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton guarded by the class lock; the Context from the first call is kept, and
     * Context arguments on later calls are ignored.
     */
    public static synchronized CameraManager getInstance(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }

        return instance;
    }

    /**
     * 检查设备是否有摄像头
     */
    private boolean hasCameraFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 检查设备是否有前置摄像头
     */
    private boolean hasFrontCamera() {
        // Stops at the first front-facing camera; with zero cameras the loop never runs and the
        // result is false.
        boolean hasFrontCamera = false;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                hasFrontCamera = true;
                break;
            }
        }
        return hasFrontCamera;
    }

    /**
     * 关闭摄像头
     */
    public void release() {
        if (camera != null) {
            Log.i("msg", "camera will stop");
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            previewZoom = -1;
            camera.release();
            // With the field null, startPreview and takePicture do nothing until openCamera runs
            // again.
            camera = null;
        }
    }

    /**
     * 开始预览
     */
    public void startPreview(SurfaceHolder holder, float previewZoom) {
        Log.i("msg", "camera will startPreview");
        if (camera != null) {
            parameters = camera.getParameters();
            parameters.getMaxZoom();
            parameters.setPictureFormat(ImageFormat.JPEG);
            CameraSizeChooser.getInstance().logPictureSizes(parameters);
            CameraSizeChooser.getInstance().logPreviewSizes(parameters);
            Camera.Size pictureSize = CameraSizeChooser.getInstance().chooseOptimalPictureSize(parameters.getSupportedPictureSizes());
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            Camera.Size previewSize = CameraSizeChooser.getInstance().chooseOptimalPreviewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setDisplayOrientation(90);

            // 设置聚焦
            CameraSizeChooser.getInstance().logFocusModes(parameters);
            // Continuous-video focus is set only when the device lists it, because setParameters
            // rejects unsupported values; otherwise the device's default mode stays.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            // Applied before startPreview, since the preview size cannot be changed while a
            // preview is running.
            camera.setParameters(parameters);

            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.previewing = true;

            this.previewZoom = previewZoom;
            parameters = camera.getParameters();
            Log.i("msg", "最终设置:PreviewSize--With = " + parameters.getPreviewSize().width
                    + "Height = " + parameters.getPreviewSize().height);
            Log.i("msg", "最终设置:PictureSize--With = " + parameters.getPictureSize().width
                    + "Height = " + parameters.getPictureSize().height);
        }
    }

    /**
     * 打开摄像头
     */
    public void openCamera(CameraCallback callback, int cameraId) {
        Log.i("msg", "Camera open....");
        this.callback = callback;
        try {
            boolean hasCameraFeature = hasCameraFeature(context);
            boolean hasFrontCamera = false;
            if (hasCameraFeature) {
                hasFrontCamera = hasFrontCamera();
            }
            // 没有前置摄像头时使用后置摄像头
            if (!hasFrontCamera) {
                cameraId = 0;
            }
            camera = Camera.open(cameraId);
            this.cameraId = cameraId;
        } catch (Exception e) {
            // Any exception from probing or Camera.open ends here: the user sees a long toast and
            // the method carries on.
            Toast.makeText(context, "请到设备——应用管理——一搭——权限管理——为相机授权", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        Log.i("msg", "Camera open over....");
        if (null != camera) {
            this.callback.onOpened(cameraId);
        }
        opening = false;
    }

    /**
     * 拍照
     */
    public void takePicture() {
        try {
            // Ignored unless a camera is open and previewing; the raw callback is null, so the
            // JPEG arrives through pictureCallback, and exceptions are only printed.
            if (null != camera && previewing) {
                camera.takePicture(shutterCallback, null, pictureCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // When cameraId is 1, the first front-facing camera found triggers a reopen with
        // CAMERA_FACING_BACK (0); otherwise the first back-facing camera triggers a reopen with
        // CAMERA_FACING_FRONT (1). These facing constants serve as camera ids, and if no camera
        // matches nothing changes.
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        // 根据情况切换前后置摄像头
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (cameraId == 1) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    release();
                    openCamera(callback, Camera.CameraInfo.CAMERA_FACING_BACK);
                    break;
                }
            } else {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    release();
                    openCamera(callback, Camera.CameraInfo.CAMERA_FACING_FRONT);
                    break;
                }
            }
        }
    }

    /**
     * 定义相机回调接口
     */
    public interface CameraCallback {
        /**
         * Receives the id actually opened, which may be 0 after a fallback rather than the
         * requested one.
         */
        public void onOpened(int cameraId);

        /**
         * Receives the JPEG bytes and the manager's cameraId at delivery time.
         */
        public void onPictureTaken(byte[] data, int cameraId);
    }
}
