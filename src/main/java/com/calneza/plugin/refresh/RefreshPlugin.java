/*
 * Bridges a JavaScript pull-to-refresh control to the activity's static swipe layout. The "init"
 * action enables or disables the gesture and registers a listener that reports every pull back to
 * JavaScript. The "finish" action stops the spinner after the page has reloaded its data. So init
 * must run before any pull is reported, and finish after each pull.
 */
package com.calneza.plugin.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.calneza.xy.MainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefreshPlugin extends CordovaPlugin {
    private static final String ACTION_INIT = "init";
    private static final String ACTION_FINISH = "finish";
    /**
     * Holds the context from the latest init; the listener below sends to that same context.
     */
    CallbackContext callbackContext;

    @Override
    public void initialize(final CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean result = false;

        if (ACTION_INIT.equals(action)) {
            JSONObject options = args.getJSONObject(0);
            boolean canrefresh = false;
            if (options.has("canrefresh")) {
                // A missing "canrefresh" key leaves the gesture disabled and scrolling off.
                canrefresh = options.optBoolean("canrefresh");
            }
            final boolean enabled=canrefresh;
            this.callbackContext = callbackContext;
            // Cordova calls execute off the UI thread, so view changes are posted to it.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.pullToRefreshView.setEnabled(enabled);
                    MainActivity.canScroll = enabled;
                    MainActivity.pullToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
                            // Keeping the callback lets one JavaScript callback fire on every
                            // later pull, not only the first.
                            pluginResult.setKeepCallback(true);
                            callbackContext.sendPluginResult(pluginResult);
                        }
                    });
                }
            });
            result = true;
        } else if (ACTION_FINISH.equals(action)) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.pullToRefreshView.setRefreshing(false);
                }
            });
            result = true;
        }
        // Any other action returns false, which Cordova reports as an unknown action.
        return result;
    }

}
