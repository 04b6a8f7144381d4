package com.cloud.habit.external.zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scan screen base: shows the camera preview of activity_scan, decodes each preview frame and hands
 * the first code to handleResult. The camera is opened while the preview surface exists.
 */
public abstract class ZXingCaptureActivity extends LoadingActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	@ViewInject
	private SurfaceView uvpreview;

	public Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		uvpreview.getHolder().addCallback(this);
	}

	/**
	 * Nothing happens here. The camera opens in surfaceChanged.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	// 打开相机
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// surfaceChanged can run many times for one surface. The null check keeps a single camera
		// open.
		if (camera != null) return;
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			// no camera, or it is in use
			showToast("无法打开相机");
			// Without a camera the screen cannot scan, so it closes after the toast.
			finish();
		}
	}

	// 关闭相机
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// The callback is cleared before stopping and releasing, so no frame reaches
			// onPreviewFrame with a released camera. Setting camera to null lets a new surface
			// open it again.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	// 解码预览帧 (NV21: its first width * height bytes are the luminance)
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The source covers the whole frame from (0,0), unmirrored. Example: 640 x 480 uses the
		// first 307200 bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A frame without a code throws NotFoundException. It is ignored, and the next frame tries
		// again.
		try {
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
			// Clearing the callback stops decoding, so handleResult runs once per opened camera.
			// The barcode bitmap is always null here.
			camera.setPreviewCallback(null);
			handleResult(result, null);
		} catch (NotFoundException e) {
		}
	}

	// 返回扫描结果
	protected abstract void handleResult(Result rawResult, Bitmap barcode);
}
