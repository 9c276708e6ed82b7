/*
 * Shows an image built from a string passed in through the launch intent, and reports the outcome
 * to a Cordova callback when one is set. open stores the callback in a static field and starts the
 * activity with the string under PARAM_CAPTRUE. onCreate reads the string back, sizes the image
 * view from the screen width with calcSize, then calls createCode, which relies on the twoDSize
 * value calcSize has just set. The bitmap is kept in twoDimension so onDestroy can detach it from
 * the view and recycle it.
 */
package com.calneza.module.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.calneza.xy.R;

import org.apache.cordova.CallbackContext;

public class CaptrueCodeActivtiy extends Activity {

	protected ImageView barcodeView;
	Bitmap twoDimension = null; // 二维
	/**
	 * Static, so every instance shares it; it keeps the last callback passed to the three-argument
	 * open, and the two-argument open leaves it unchanged.
	 */
	public static CallbackContext callbackContext;
	int twoDSize; // 二维码大小

	public static final String PARAM_CAPTRUE = "captrue";
	int oneDW;
	int ondDH;
	private String src;

	public static void open(Context context, String code) {
		Intent intent = new Intent(context, CaptrueCodeActivtiy.class);
		intent.putExtra(PARAM_CAPTRUE, code);
		context.startActivity(intent);
	}

	public static void open(Context context, String code,
			CallbackContext mCallbackContext) {
		callbackContext = mCallbackContext;
		Intent intent = new Intent(context, CaptrueCodeActivtiy.class);
		intent.putExtra(PARAM_CAPTRUE, code);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_capture_code);
		src = getIntent().getStringExtra(PARAM_CAPTRUE);
		barcodeView = (ImageView) findViewById(R.id.barcode);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The square side is four fifths of the screen width: on a 1080-pixel-wide screen that is
		// 864.
		int size = dm.widthPixels * 4 / 5;

		calcSize(size, size);
		createCode(src);
	}

	@Override
	protected void onDestroy() {
		// The view is cleared before the bitmap is recycled, so it never draws a recycled bitmap.
		barcodeView.setImageDrawable(null);
		if (twoDimension != null && !twoDimension.isRecycled()) {
			twoDimension.recycle();
		}
		super.onDestroy();
	}

	public void createCode(String src) {
		if (src != null) {
			// Only the trimmed copy is scanned. Any character from 0x4E00 up to, but not
			// including, 0x9EAF stops generation. With a callback set, the error goes to the
			// callback and no toast is shown; without one, the same message appears as a toast.
			String str = src.trim();
			int size = str.length();
			for (int i = 0; i < size; i++) {
				int c = str.charAt(i);
				// 含有汉字时不生成
				if (0x4E00 <= c && c < 0x9EAF) {
					if (callbackContext != null) {
						callbackContext.error("\u751f\u6210\u6761\u5f62\u7801\u7684\u65f6\u523b\u4e0d\u80fd\u662f\u4e2d\ufffd?");
						return;
					}
					Toast.makeText(this, "\u751f\u6210\u6761\u5f62\u7801\u7684\u65f6\u523b\u4e0d\u80fd\u662f\u4e2d\ufffd?", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			// Success is reported as soon as Create2DCode returns. A WriterException reports an
			// error instead, with the exception message appended.
			try {
				twoDimension = QRCodeUtils.Create2DCode(src, twoDSize);
				if (callbackContext != null) {
					callbackContext.success("\u751f\u6210\u6761\u5f62\u7801\u6210\ufffd?");
				}
			} catch (WriterException e) {
				if (callbackContext != null) {
					callbackContext.error("\u751f\u6210\u6761\u5f62\u7801\u9519\ufffd?"
							+ (e == null ? "" : e.getMessage()));
				}
				e.printStackTrace();
			}
			// twoDimension stays null when creation throws, so the view is left empty.
			if (twoDimension != null) {
				barcodeView.setImageBitmap(twoDimension);
			}
		} else {
			if (callbackContext != null) {
				callbackContext.error("\u5b57\u7b26\u4e32\u4e3a\ufffd?");
			}
		}
	}

	public void calcSize(int width, int height) {
		barcodeView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		// Worked example for 864 by 864: padding is 43, 43/4*2 is 20 and 864/16*2 is 108, so
		// twoDSize = 864 - 86 - 20 - 108 = 650. Each term is truncated by integer division.
		int padding = width / 20;
		twoDSize = height - padding * 2 - padding / 4 * 2 - width / 16 * 2;
	}

}
