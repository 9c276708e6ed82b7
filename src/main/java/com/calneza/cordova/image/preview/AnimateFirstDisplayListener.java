/*
 * Image-loading callback for Universal Image Loader that writes the outcome into the ImageView
 * captured at construction, not the view handed to each callback. A non-null bitmap is shown. A
 * null bitmap or a failed load shows the default drawable resource instead. Start and cancel
 * events leave the view unchanged.
 */
package com.calneza.cordova.image.preview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    /**
     * Target view fixed at construction, so the listener also works with ImageLoader.loadImage
     * calls that have no view of their own.
     */
    ImageView imageView;
    int image_default;

    public AnimateFirstDisplayListener(ImageView imageView, int image_default) {
        this.imageView = imageView;
        this.image_default = image_default;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completed load can still deliver a null bitmap; that case is treated like a failure
        // and shows image_default.
        if (loadedImage != null) {
            if (imageView != null) {
                imageView.setImageBitmap(loadedImage);
            }
        } else {
            if (imageView != null) {
                imageView.setImageResource(image_default);
            }
        }
    }

    /**
     * On failure only the default resource is shown; failReason is not inspected. A null imageView
     * makes this a no-op.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (imageView != null) {
            imageView.setImageResource(image_default);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
