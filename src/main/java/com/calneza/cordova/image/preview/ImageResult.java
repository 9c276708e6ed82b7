/*
 * Describes one photo as a local file (file name, directory and full path) or as a remote URL. It
 * is carried between activities as a serialized extra. The constructors and setFullPhotoPath split
 * a full path at its last '/' into name and directory. createPhotoResult builds a URL-only
 * instance. The bitmap helpers decode the file at fullPhotoPath and can scale a bitmap down.
 */
package com.calneza.cordova.image.preview;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.calneza.common.result.BaseResult;
import com.calneza.common.utils.BitmapUtils;
import com.calneza.common.utils.FileUtils;
import com.calneza.cordova.image.ImageUtil;

import java.io.File;
import java.math.BigDecimal;

public class ImageResult extends BaseResult {

    private static final long serialVersionUID = -5677663061462277639L;
    private String photoName = null;
    private String photoPath = null;
    protected String mPhotoUrl;

    /**
     * Public flag not read or written anywhere in this class.
     */
    public boolean isloadNet = false;

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    private String fullPhotoPath = null;

    public ImageResult(String photo) {
        // Splits at the last '/'. For "/sdcard/a.jpg", ix is 7, giving name "a.jpg" and path
        // "/sdcard". If ix is 0 or 1 (for example "/a.jpg"), or the string ends with '/', name and
        // path stay null. A null photo throws NullPointerException here.
        int ix = photo.lastIndexOf("/");
        if (ix > 1 && ix + 1 < photo.length()) {
            photoName = photo.substring(ix + 1);
            photoPath = photo.substring(0, ix);
        }
        // The full path is stored even when the split above failed.
        fullPhotoPath = photo;
    }

    public ImageResult(String photoName, String photoPath) {
        super();
        this.photoName = photoName;
        this.photoPath = photoPath;
        this.fullPhotoPath = FileUtils.combine(photoPath, photoName);
    }

    public ImageResult(String photoName, String photoPath, String absPhotoPath) {
        this.photoName = photoName;
        this.photoPath = photoPath;
        this.fullPhotoPath = absPhotoPath;
    }

    public ImageResult() {}

    public void setFullPhotoPath(String fullPhotoPath) {
        // Same split rule as the single-argument constructor; name and path keep their old values
        // when the split fails.
        int ix = fullPhotoPath.lastIndexOf("/");
        if (ix > 1 && ix + 1 < fullPhotoPath.length()) {
            photoName = fullPhotoPath.substring(ix + 1);
            photoPath = fullPhotoPath.substring(0, ix);
        }
        this.fullPhotoPath = fullPhotoPath;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public void setPhotoUrl(String mPhotoUrl) {
        this.mPhotoUrl = mPhotoUrl;
    }

    /**
     * Builds a URL-only result. With prefix P and "img/a.png", the URL becomes P + "img/a.png" and
     * the name "a.png". A URL starting with "http", including "https", is kept as is.
     * fullPhotoPath stays null.
     */
    public static ImageResult createPhotoResult(String webperfix, String url) {
        ImageResult item = new ImageResult();
        int ix = url.lastIndexOf("/");
        if (ix > 1 && ix + 1 < url.length()) {
            item.photoName = url.substring(ix + 1);
        }
        item.setPhotoUrl(!url.startsWith("http") ? (webperfix + url) : url);
        return item;
    }

    /**
     * Decodes with a 150x150 request, then forces exactly 150x150 with filtering, so the aspect
     * ratio is not kept.
     */
    public Bitmap getPreviewBitmap() {
        Bitmap bitmap = null;
        File imageFile = new File(fullPhotoPath);
        bitmap = ImageUtil.getBitmapFromFile(imageFile, 150, 150);
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        }
        return bitmap;
    }

    public Bitmap getRealBitmap() {
        // Passes 640*480 = 307200 as BitmapUtils.getBitmap's size argument.
        return BitmapUtils.getBitmap(fullPhotoPath, 640 * 480);
    }

    public String getFullPhotoPath() {
        return fullPhotoPath;
    }

    /**
     * Returns the input unchanged only when both sides are strictly smaller than the target.
     * Otherwise each scale factor is target/actual, truncated to 4 decimals. For a 1000x500 bitmap
     * and a 300x300 target, the factors are 0.3 and 0.6. With isAdjust both become 0.3, giving
     * 300x150. Without it the image is stretched to 300x300.
     */
    public Bitmap reduce(Bitmap bitmap, int width, int height, boolean isAdjust) {
        float reduceWidth = 0.0f;
        float reduceHeigh = 0.0f;

        if (bitmap.getWidth() < width && bitmap.getHeight() < height) {
            return bitmap;
        }

        reduceWidth = new BigDecimal(width).divide(new BigDecimal(bitmap.getWidth()), 4, BigDecimal.ROUND_DOWN)
                .floatValue();
        reduceHeigh = new BigDecimal(height).divide(new BigDecimal(bitmap.getHeight()), 4, BigDecimal.ROUND_DOWN)
                .floatValue();
        if (isAdjust) {
            reduceWidth = reduceWidth < reduceHeigh ? reduceWidth : reduceHeigh;
            reduceHeigh = reduceWidth;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(reduceWidth, reduceHeigh);
        Bitmap resizeBitmap = Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBitmap;
    }
}
