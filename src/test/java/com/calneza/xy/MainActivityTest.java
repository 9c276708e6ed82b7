/*
 * Checks under Robolectric that MainActivity opens the bundled start page with a simplified
 * Chinese locale, and that RefreshPlugin drives the static pull-to-refresh layout. Each test
 * starts the app through AppHarness, then idles the main looper after each step whose effect is
 * posted there, before it asserts.
 */
package com.calneza.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.calneza.plugin.refresh.RefreshPlugin;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsTheStartPageInsideThePullToRefreshContainer() {
        MainActivity activity = AppHarness.start();
        // Runs the tasks queued on the main looper, so the page load has been issued before the
        // last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("file:///android_asset/www/index.html", shadowOf(AppHarness.webView()).getLastLoadedUrl());
        assertEquals(Locale.SIMPLIFIED_CHINESE, activity.getResources().getConfiguration().locale);
    }

    @Test
    public void refreshInitTurnsPullingOnAndOffAndFinishStopsTheSpinner() throws Exception {
        AppHarness.start();
        CordovaPlugin plugin = AppHarness.plugin("RefreshPlugin");
        assertTrue(plugin instanceof RefreshPlugin);

        AppHarness.Callback callback = new AppHarness.Callback();
        assertTrue(plugin.execute("init", new JSONArray("[{\"canrefresh\":true}]"), callback));
        // Lets any work the plugin posted to the main looper run before isEnabled is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.pullToRefreshView.isEnabled());

        // Turns the spinner on first, so the later finish has something to stop.
        MainActivity.pullToRefreshView.setRefreshing(true);
        // What the layout calls when a pull goes past its trigger.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(MainActivity.pullToRefreshView, "mListener").onRefresh();
        PluginResult pulled = callback.next();
        // getStatus returns an int, so it is compared with the enum's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), pulled.getStatus());
        // The result keeps the callback, so the same callback can receive later pulls.
        assertTrue(pulled.getKeepCallback());

        assertTrue(plugin.execute("finish", new JSONArray(), new AppHarness.Callback()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.pullToRefreshView.isRefreshing());

        // Reuses the earlier callback; the return value is not checked here, only the layout it
        // disables.
        plugin.execute("init", new JSONArray("[{\"canrefresh\":false}]"), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.pullToRefreshView.isEnabled());
    }
}
