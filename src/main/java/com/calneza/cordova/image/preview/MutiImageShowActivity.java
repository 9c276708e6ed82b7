/*
 * Full-screen pager over one or more images. The open overloads put either a serialized
 * ImageResult or a string array with drawable IDs and a start position into the Intent. onCreate
 * turns either form into the photos list. initView then builds one MatrixImageView page per photo,
 * index-aligned with photos. Only the starting page is loaded at once. Other pages load when
 * selected, and each view is tagged with its URI so revisiting a page does not reload it.
 */
package com.calneza.cordova.image.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.calneza.common.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MutiImageShowActivity extends Activity {
    public static void open(Context context, ImageResult photoResult) {

        // Sends only the ImageResult; onCreate builds a one-element photo list from it and starts
        // at position 0.
        context.startActivity(new Intent(context, MutiImageShowActivity.class).putExtra(PARAM_FILE, photoResult));
    }

    /**
     * Does nothing when photos is null. A single photo forces position 0. Otherwise position must
     * lie within photos, or the list lookups in onCreate throw.
     */
    public static void open(Context context, int defaultimg, int loadimg, int position, String... photos) {
        if (photos != null) {
            if (photos.length == 1) {
                position = 0;
            }
            Intent intent = new Intent(context, MutiImageShowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(PARAM_IMG_DEFAULT, defaultimg);
            bundle.putInt(PARAM_IMG_LOAD, loadimg);
            bundle.putInt("position", position);
            bundle.putStringArray("photos", photos);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    MatrixImageView image;
    private int position;
    ViewPager viewpager;

    static final String PARAM_FILE = "param_filePath";

    static final String PARAM_IMG_DEFAULT = "param_default-image";
    static final String PARAM_IMG_LOAD = "param_load-image";

    /**
     * Same order and size as listMatrixImageViews; onPageSelected relies on that to pair a page
     * with its URI.
     */
    ArrayList<String> photos;
    List<MatrixImageView> listMatrixImageViews = new ArrayList<MatrixImageView>();

    int drawable_default;
    DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "activity_muti_image_show"));
        Intent intent = getIntent();
        String[] pics = intent.getExtras().getStringArray("photos");
        ImageResult file = (ImageResult) intent.getSerializableExtra(PARAM_FILE);
        if (pics == null && file != null) {
            pics = new String[]{file.getPhotoUrl() != null ? file.getPhotoUrl() : "file://" + file.getFullPhotoPath()};
        }
        if (pics != null) {
            photos = new ArrayList<String>();
            for (String photo : pics) {
                photos.add(photo);
            }
        }
        position = intent.getIntExtra("position", 0);
        // Options are built only if at least one drawable ID is positive; otherwise options stays
        // null when passed to ImageLoader.
        if (getIntent().getIntExtra(PARAM_IMG_DEFAULT, 0) > 0 || getIntent().getIntExtra(PARAM_IMG_LOAD, 0) > 0) {
            this.initImage(getIntent().getIntExtra(PARAM_IMG_DEFAULT, 0), getIntent().getIntExtra(PARAM_IMG_LOAD, 0));
        }
        viewpager = (ViewPager) findViewById(ResourceUtils.getViewId(this, "viewpager"));
        initView();
        viewpager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                MutiImageShowActivity.this.setTitle(String.format("%d/%d", position + 1, photos.size()));
                MatrixImageView imageview = listMatrixImageViews.get(position);
                String imageurl = photos.get(position);
                // A page whose tag already equals its URI is skipped, so swiping back does not
                // start a second load.
                if (!(imageview.getTag() != null && imageview.getTag().toString().equals(imageurl))) {
                    MutiImageShowActivity.this.loadImage(imageview, imageurl);
                    imageview.setTag(imageurl);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // photos must be non-null here, so the Intent must carry either the array or the
        // ImageResult. The starting page is loaded directly with the same tag check the listener
        // uses.
        this.setTitle(String.format("%d/%d", position + 1, photos.size()));
        viewpager.setCurrentItem(position);
        MatrixImageView imageview = listMatrixImageViews.get(position);
        String imageurl = photos.get(position);
        if (!(imageview.getTag() != null && imageview.getTag().toString().equals(imageurl))) {
            this.loadImage(imageview, imageurl);
            imageview.setTag(imageurl);
        }
        // The back control is optional; layouts without headerBack simply get no click handler.
        View headerBack = findViewById(ResourceUtils.getViewId(this, "headerBack"));
        if (headerBack != null) {
            headerBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MutiImageShowActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView titleTv = (TextView) findViewById(ResourceUtils.getViewId(this, "titleTv"));
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * Builds every page up front without loading any image. Each page is a centered LinearLayout
     * wrapper holding a MatrixImageView with 20px margins, in the same order as photos.
     */
    protected void initView() {
        List<View> lists = new ArrayList<View>();
        LayoutParams mParams = new LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        mParams.setMargins(20, 20, 20, 20);
        for (String url : photos) {
            LinearLayout rootView = new LinearLayout(this);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            rootView.setGravity(Gravity.CENTER);
            lists.add(rootView);
            MatrixImageView touchView = new MatrixImageView(this, null);
            rootView.addView(touchView, mParams);
            listMatrixImageViews.add(touchView);

        }
        viewpager.setAdapter(new ImageViewAdapter(lists));
    }

    /**
     * A zero load_img falls back to the default. The load drawable is shown only for empty URIs,
     * while the default is used as the stub and on failure. Images are cached in memory and on
     * disk and stretched exactly.
     */
    protected void initImage(int drawable_default, int load_img) {
        if (load_img == 0) {
            load_img = drawable_default;
        }
        options = new DisplayImageOptions.Builder()
                .showStubImage(drawable_default)
                .showImageForEmptyUri(load_img)
                .showImageOnFail(drawable_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        // Kept for the ImageSize overload, whose listener needs a fallback resource.
        this.drawable_default = drawable_default;
    }

    protected void loadImage(ImageView imageview, String uri) {
        ImageLoader.getInstance().displayImage(uri, imageview, options);
    }

    protected void loadImage(ImageView imageview, String uri, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageview, options);
    }

    /**
     * Unlike the other overloads, this one binds no view to ImageLoader, so
     * AnimateFirstDisplayListener puts the result into imageview itself.
     */
    public void loadImage(ImageView imageview, String uri, ImageSize imageSize) {
        ImageLoader.getInstance().loadImage(
                uri,
                imageSize,
                options,
                new AnimateFirstDisplayListener(imageview, drawable_default));
    }

    @Override
    public void onLowMemory() {
        // The isInited guard keeps these callbacks from calling clearMemoryCache on an ImageLoader
        // that was never configured.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
        super.onTrimMemory(level);
    }

    /**
     * Serves the prebuilt page views from initView; each view is its own page key, so
     * isViewFromObject compares by identity.
     */
    class ImageViewAdapter extends PagerAdapter {
        List<View> viewLists;

        public ImageViewAdapter(List<View> lists) {
            viewLists = lists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewLists.get(position));
        }

        /**
         * Removes and re-adds the same prebuilt view objects, so a page keeps its loaded bitmap
         * and URI tag while it scrolls out and back in.
         */
        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }
    }
}
