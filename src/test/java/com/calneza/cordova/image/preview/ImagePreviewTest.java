/*
 * Drives the image plugin's preview action and MutiImageShowActivity under Robolectric with small
 * PNG files written to a temporary folder. Each test starts the app and asks for the screen, then
 * builds the started intent into a real activity. It then waits on the main looper for the
 * pictures to load, and checks titles as a one-based page over the total.
 */
package com.calneza.cordova.image.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calneza.xy.AppHarness;
import com.calneza.xy.MainActivity;
import com.calneza.xy.R;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity main;
    private CordovaPlugin plugin;

    @Before
    public void start() {
        main = AppHarness.start();
        // Getting the plugin initialises it, which configures Universal Image Loader.
        plugin = AppHarness.plugin("ImagePlugin");
    }

    /**
     * Writes an 8×8 PNG of one solid colour into the temporary folder, which is removed after each
     * test, and returns the file.
     */
    private File picture(String name, int color) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The screen may be started only after work that runs off the test thread, so this idles the
     * main looper and checks for a started intent up to 200 times, 25 ms apart, giving about 5 s
     * before it fails.
     */
    private Intent awaitStarted() throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no screen started");
    }

    /**
     * Same bound of 200 tries at 25 ms; idling after each sleep lets results posted to the main
     * looper reach the view.
     */
    private static void awaitPicture(MatrixImageView view) throws Exception {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("picture not loaded", view.getDrawable());
    }

    private static String title(MutiImageShowActivity screen) {
        return ((TextView) screen.findViewById(R.id.titleTv)).getText().toString();
    }

    @Test
    public void previewPagesThroughThePhotos() throws Exception {
        // Photos go in as one string of file URIs joined by '|'; with position 1 (zero-based) the
        // second photo opens first, so the title reads 2/3.
        String photos = "file://" + picture("a.png", Color.RED) + "|file://" + picture("b.png", Color.GREEN)
                + "|file://" + picture("c.png", Color.BLUE);
        assertTrue(plugin.execute("preview",
                new JSONArray().put(new JSONObject().put("photos", photos).put("position", 1)), new AppHarness.Callback()));
        MutiImageShowActivity screen = Robolectric.buildActivity(MutiImageShowActivity.class, awaitStarted()).setup().get();

        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("2/3", title(screen));
        awaitPicture(screen.listMatrixImageViews.get(1));
        // Page index 2 has not been shown yet, so its picture is expected to be still unloaded.
        assertNull(screen.listMatrixImageViews.get(2).getDrawable());

        pager.setCurrentItem(2);
        assertEquals("3/3", title(screen));
        awaitPicture(screen.listMatrixImageViews.get(2));

        screen.findViewById(R.id.headerBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void openWithAnImageResultShowsThatPicture() throws Exception {
        File file = picture("one.png", Color.RED);
        MutiImageShowActivity.open(main, new ImageResult(file.getPath()));
        MutiImageShowActivity screen = Robolectric.buildActivity(MutiImageShowActivity.class, awaitStarted()).setup().get();

        assertEquals("1/1", title(screen));
        assertEquals("file://" + file.getPath(), screen.photos.get(0));
        awaitPicture(screen.listMatrixImageViews.get(0));
    }
}
