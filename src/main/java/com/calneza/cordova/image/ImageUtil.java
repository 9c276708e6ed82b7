package com.calneza.cordova.image;

import android.graphics.Bitmap;

import com.calneza.common.utils.BitmapUtils;

import java.io.File;

public class ImageUtil {

    /**
     * Decodes the file sampled down to about width by height pixels.
     */
    public static Bitmap getBitmapFromFile(File file, int width, int height) {
        return BitmapUtils.getBitmap(file.getPath(), width * height);
    }
}
