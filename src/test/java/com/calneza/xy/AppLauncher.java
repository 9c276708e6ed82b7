package com.calneza.xy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.cordova.PluginEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine: Robolectric plays Android and boots MainActivity, which loads
 * the start page. Run by README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        MainActivity activity = AppHarness.start();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + activity.getClass().getName() + " ("
                + activity.getString(R.string.app_name) + "), locale "
                + activity.getResources().getConfiguration().locale);
        System.out.println("Loaded " + shadowOf(AppHarness.webView()).getLastLoadedUrl());
        System.out.println("Plugins registered by config.xml:");
        for (PluginEntry entry : AppHarness.webView().getCordovaWebView().getPluginManager().getPluginEntries()) {
            System.out.println("  " + entry.service + " -> " + entry.pluginClass + (entry.onload ? " (started with the app)" : ""));
        }
    }
}
