/*
 * Holds the camera only between onResume and onPause, starts its preview once the surface exists,
 * and decodes each preview frame until one yields a code.
 */
package com.calneza.module.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.calneza.xy.R;

/**
 * Scans a code through the camera preview. It returns RESULT_OK with the text under "code", 290
 * when the camera cannot be opened, and RESULT_CANCELED on back.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	public static final int RESULT_CAMERA_ERROR = 290;

	/**
	 * Null whenever the camera is not held; the surface and pause callbacks check for that.
	 */
	Camera camera;
	private Camera.Size previewSize;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		((SurfaceView) findViewById(R.id.surfaceview)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open gives null when there is no back-facing camera; the next line then
			// throws and takes the same failure path.
			camera = Camera.open();
			// Read once, and every frame is decoded with this size.
			previewSize = camera.getParameters().getPreviewSize();
			camera.setPreviewCallback(this);
		} catch (Exception e) {
			cameraFailed();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is removed first, so no frame is delivered to a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private void cameraFailed() {
		setResult(RESULT_CAMERA_ERROR);
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// After a failed open there is no camera to attach the surface to.
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			cameraFailed();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames can still arrive after finish has been called, and they are ignored so the result
		// is set only once.
		if (isFinishing()) {
			return;
		}
		// Only the first width times height bytes are read, which is the luminance plane of an
		// NV21 frame. The frame is used whole, with no crop or mirroring.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
				0, 0, previewSize.width, previewSize.height, false);
		try {
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			setResult(RESULT_OK, new Intent().putExtra("code", text));
			finish();
		} catch (ReaderException e) {
			// No code in this frame: wait for the next one.
		}
	}
}
