/*
 * Cordova plugin that opens an image preview and sets up the shared Universal Image Loader.
 * initialize configures ImageLoader with the plugin's activity. execute handles only "preview": it
 * turns the first argument object into a start position, a list of photo strings and two drawable
 * resource ids. It then passes them to preview, which starts MutiImageShowActivity from a Cordova
 * pool thread. Other actions go to the base CordovaPlugin.execute.
 */
package com.calneza.plugin.image;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.calneza.common.utils.ResourceUtils;
import com.calneza.cordova.image.preview.MutiImageShowActivity;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagePlugin extends CordovaPlugin {

    public final static String PREVIEW_ACTION = "preview";
    public final static String PARAM_POSITION = "position";
    public final static String PARAM_PHOTOS = "photos";
    public final static String PARAM_DEFAULT = "defaultImg";
    public final static String PARAM_LOAD = "loadImg";

    public ImagePlugin() {
    }

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        // Any exception while parsing or dispatching is caught below and leaves result false, so
        // execute returns false instead of throwing.
        boolean result = false;
        try {
            if (PREVIEW_ACTION.equals(action)) {

                final JSONObject arguments = args.getJSONObject(0);

                String[] photos = null;
                int position = 0;
                int defaultImg = 0;
                int loadImg = 0;

                if (arguments.has(PARAM_POSITION)
                        && arguments.get(PARAM_POSITION) != null) {
                    position = arguments.getInt(PARAM_POSITION);
                }
                // photos is one string split on a literal '|', escaped because split takes a
                // regex: "a.jpg|b.jpg" gives two entries. Without the key, photos stays null.
                if (arguments.has(PARAM_PHOTOS))
                    photos = arguments.getString(PARAM_PHOTOS).split("\\|");

                if (arguments.has(PARAM_DEFAULT)
                        && arguments.get(PARAM_DEFAULT) != null) {
                    // Resource names become drawable ids through ResourceUtils.getDrawableId; both
                    // ids stay 0 when their keys are absent.
                    defaultImg = ResourceUtils.getDrawableId(cordova.getActivity(), arguments.getString(PARAM_DEFAULT));
                }
                if (arguments.has(PARAM_LOAD)
                        && arguments.get(PARAM_LOAD) != null) {
                    loadImg = ResourceUtils.getDrawableId(cordova.getActivity(), arguments.getString(PARAM_LOAD));
                }
                // No result is sent to callbackContext for a preview.
                preview(position, defaultImg, loadImg, photos);
                result = true;

            } else {
                result = super.execute(action, args, callbackContext);
            }
        } catch (Exception e) {

        }

        return result;
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // The loader is configured each time a plugin instance is initialized.
        defualtImageLoaderConfigurationInit(cordova.getActivity());
    }

    public void preview(final int position, final int defaultUrl,
                        final int loadUrl, final String... photos) {
        // Opening the activity is handed to Cordova's thread pool, so execute returns before the
        // preview starts.
        cordova.getThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                MutiImageShowActivity.open(cordova.getActivity(), defaultUrl, loadUrl, position, photos);
            }
        });

    }

    /**
     * Shortcut that sets both drawable ids to 0.
     */
    public void preview(final int position, final String... photos) {
        preview(position, 0, 0, photos);
    }

    public static void defualtImageLoaderConfigurationInit(Context context) {
        // The disk cache lives in imageloader/Cache under the directory
        // StorageUtils.getOwnCacheDirectory picks for this context.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,
                "imageloader/Cache");
        // The loader uses five threads at priority NORM_PRIORITY - 2, which is 3, and a 2 MiB
        // weak-reference memory cache. Downloads time out after 5 s to connect and 30 s to read,
        // and tasks run first-in first-out.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)
                .memoryCache(new WeakMemoryCache())
                .discCache(new UnlimitedDiscCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .tasksProcessingOrder(QueueProcessingType.FIFO).build();
        // ImageLoader.getInstance() is a process-wide singleton, so this configuration applies to
        // every image loaded through it.
        ImageLoader.getInstance().init(config);
    }
}
