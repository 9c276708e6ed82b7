package com.calneza.xy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.robolectric.Robolectric;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the system would and reaches its plugins the way Cordova's bridge does.
 */
public final class AppHarness {

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static SystemWebView webView() {
        ViewGroup container = MainActivity.pullToRefreshView;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof SystemWebView) {
                return (SystemWebView) child;
            }
        }
        throw new AssertionError("no web view inside pullToRefreshView");
    }

    /** The plugin that the started app's own PluginManager gives for a config.xml service. */
    public static CordovaPlugin plugin(String service) {
        return webView().getCordovaWebView().getPluginManager().getPlugin(service);
    }

    /** A callback that records what a plugin sends it. */
    public static class Callback extends CallbackContext {
        private final LinkedBlockingQueue<PluginResult> results = new LinkedBlockingQueue<PluginResult>();

        public Callback() {
            super("test", null);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            results.add(pluginResult);
        }

        /** The next result, running the main looper while it waits; fails after 20 s. */
        public PluginResult next() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                PluginResult result = results.poll(50, TimeUnit.MILLISECONDS);
                if (result != null) {
                    return result;
                }
            }
            throw new AssertionError("no plugin result within 20 s");
        }

        /** The next result that is not the empty NO_RESULT a plugin may keep the callback with. */
        public PluginResult nextResult() throws InterruptedException {
            PluginResult result = next();
            while (result.getStatus() == PluginResult.Status.NO_RESULT.ordinal()) {
                result = next();
            }
            return result;
        }

        public boolean isEmpty() {
            return results.isEmpty();
        }
    }
}
