/*
 * Loads images from a stream or a path into Bitmaps, either scaled down by a sample size or
 * stretched to exact dimensions, and writes Bitmaps out as JPEG files. The sampled loaders first
 * decode bounds only, pass the width, height, shorter side and a pixel budget to
 * computeSampleSize, then decode again with that inSampleSize. The stream loader and the
 * one-argument path loader turn exceptions and out-of-memory errors into a null result, while the
 * path loader with a budget catches only out-of-memory. storePhotoInSD reports its outcome as a
 * boolean instead of throwing.
 */
package com.calneza.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	/**
	 * Reads the stream to its end in 1 KB chunks and does not close the input stream.
	 */
	private static byte[] getBytesFromInputStream(InputStream is) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) != -1)
			os.write(buffer, 0, len);
		os.close();
		return os.toByteArray();
	}

	/**
	 * 计算采样率,不超过8时取2的幂,否则取8的倍数
	 */
	protected static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		// Rounds the initial size up: to the next power of two while it is at most 8 (3 gives 4, 5
		// gives 8), otherwise to the next multiple of 8 (9 gives 16, 17 gives 24).
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	protected static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize;
		double w = options.outWidth;
		double h = options.outHeight;
		// The smallest factor whose sampled pixel count fits the budget, e.g. 4000x3000 with a
		// budget of 3,000,000 gives ceil(sqrt(4)) = 2; -1 disables the limit.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// The largest factor that keeps the shorter side at least minSideLength; with no side
		// limit it is 128.
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		// The pixel budget wins when the bounds conflict, both limits off gives 1, and otherwise
		// the side limit decides when it is set.
		if (upperBound < lowerBound) {
			initialSize = lowerBound;
		} else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			initialSize = 1;
		} else initialSize = minSideLength == -1 ? lowerBound : upperBound;
		return initialSize;
	}

	/**
	 * 按最大像素数缩放读取
	 */
	public static Bitmap getBitmap(InputStream imageFile, int resolution) {
		Bitmap mBackground = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		byte[] buffer = null;
		try {
			// The whole image is held in memory because it is decoded twice, once for bounds and
			// once for pixels.
			buffer = getBytesFromInputStream(imageFile);
			opts.inJustDecodeBounds = true;//若为true,则解析器返回null.但可以取得宽和高:outHeight和outWidth
			BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts);
			// Passing the image's own shorter side makes upperBound 1, so only the pixel budget
			// matters: 4000x3000 with resolution 1,000,000 gives ceil(sqrt(12)) = 4, and a
			// resolution of -1 gives 1.
			final int minSideLength = opts.outHeight > opts.outWidth ? opts.outWidth : opts.outHeight;
			opts.inSampleSize = computeSampleSize(opts, minSideLength, resolution);
			opts.inJustDecodeBounds = false;//得到缩放了的图片
			mBackground = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts);
		} catch (OutOfMemoryError e) {
			LoggerUtils.Console("OutOfMemoryError:", e.getMessage());
			if (mBackground != null)
				if (!mBackground.isRecycled()) {
					mBackground.recycle();
				}
			mBackground = null;
		} catch (Exception e) {
			LoggerUtils.getInstance().DEBUG("getBitmap", e);
			if (mBackground != null)
				if (!mBackground.isRecycled())
					mBackground.recycle();
			mBackground = null;
		}
		return mBackground;
	}

	/**
	 * 按最大像素数缩放读取
	 */
	public static Bitmap getBitmap(String imageFile, int resolution) {
		Bitmap mBackground = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;//若为true,则解析器返回null.但可以取得宽和高:outHeight和outWidth
		BitmapFactory.decodeFile(imageFile, opts);
		// As in the stream loader, the shorter side gives upperBound 1, so resolution alone sets
		// the sample size.
		final int minSideLength = opts.outHeight > opts.outWidth ? opts.outWidth : opts.outHeight;
		opts.inSampleSize = computeSampleSize(opts, minSideLength, resolution);
		opts.inJustDecodeBounds = false;//得到缩放了的图片
		try {
			mBackground = BitmapFactory.decodeFile(imageFile, opts);
		} catch (OutOfMemoryError e) {
			LoggerUtils.Console("OutOfMemoryError:", e.getMessage());
			if (mBackground != null)
				if (!mBackground.isRecycled()) {
					mBackground.recycle();
				}
			mBackground = null;
		}
		return mBackground;
	}

	/**
	 * 按像素
	 */
	public static Bitmap getBitmap(String imageFile, int dWidth, int dHeight) {
		// Decodes at full size, then stretches to exactly dWidth by dHeight without keeping the
		// aspect ratio. For example, 400x200 to 100x100 scales by 0.25 and 0.5.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Default options mean no sampling, so the image decodes at full size. It is then
		// stretched to exactly dWidth by dHeight without keeping the aspect ratio; for example
		// 400x200 to 100x100 scales by 0.25 and 0.5.
		Bitmap bitmap = BitmapFactory.decodeFile(imageFile, opts);
		if (bitmap == null)
			return null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 缩放  
		int newWidth = dWidth;
		int newHeight = dHeight;
		// 计算缩放比例  
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数  
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片  
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return resizedBitmap;
	}

	/**
	 * 按原图像素数读取
	 */
	public static Bitmap getBitmap(String imageFile) {
		Bitmap mBackground = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;//若为true,则解析器返回null.但可以取得宽和高:outHeight和outWidth
			BitmapFactory.decodeFile(imageFile, opts);
			final int minSideLength = opts.outHeight > opts.outWidth ? opts.outWidth : opts.outHeight;
			// A budget equal to the image's own pixel count gives lowerBound 1, so the image
			// decodes at full size with a sample size of 1.
			final int maxNumOfPixels = opts.outWidth * opts.outHeight;
			opts.inSampleSize = computeSampleSize(opts, minSideLength, maxNumOfPixels);
			opts.inJustDecodeBounds = false;//得到缩放了的图片
			mBackground = BitmapFactory.decodeFile(imageFile, opts);
		} catch (Exception e) {
			LoggerUtils.Console("getBitmap-Exception:", e.getMessage());
			if (mBackground != null)
				if (!mBackground.isRecycled()) {
					mBackground.recycle();
				}
			mBackground = null;
		} catch (OutOfMemoryError e) {
			LoggerUtils.Console("getBitmap-outOfMemoryError:", e.getMessage());
			if (mBackground != null)
				if (!mBackground.isRecycled()) {
					mBackground.recycle();
				}
			mBackground = null;
		}
		return mBackground;
	}

	public static Bitmap copyBitmap(Bitmap src, Bitmap.Config config) {
		// The copy is mutable because the second argument is true.
		return src.copy(config, true);
	}

	public static boolean storePhotoInSD(Bitmap bitmap, String defaultFileName, String basePath, int jpgQuality) {
		return storePhotoInSD(bitmap, defaultFileName, basePath, jpgQuality, true);
	}

	public static boolean storePhotoInSD(Bitmap bitmap, String defaultFileName, String basePath, int jpgQuality, boolean override) {
		if (bitmap == null) return false;
		boolean result = false;
		File imageFile = new File(FileUtils.getPathFileDir(basePath, true), defaultFileName);
		LoggerUtils.Console("storePhotoInSD", imageFile.getAbsolutePath());
		try {
			// An existing file is deleted when override is true; otherwise the method returns
			// false without writing.
			if (imageFile.exists())
				if (override)
					imageFile.delete();
				else return result;
			// The bitmap is written only when createNewFile succeeds, and result turns true only
			// after the stream is closed.
			if (imageFile.createNewFile()) {
				FileOutputStream fos = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, jpgQuality, fos);
				fos.flush();
				fos.close();
				result = true;
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			LoggerUtils.getInstance(BitmapUtils.class).LOG("storePhotoInSD", e);
		} catch (Exception e) {
			LoggerUtils.getInstance(BitmapUtils.class).LOG("storePhotoInSD", e);
		}
		return result;
	}
}
