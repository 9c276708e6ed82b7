/*
 * Wraps the Cordova web view in a SwipeRefreshLayout and switches the app's resources to
 * Simplified Chinese before loading the start page. createViews replaces Cordova's default content
 * view with the refresh container.
 */
package com.calneza.xy;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import java.util.Locale;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    /**
     * The pull-to-refresh container around the web view, and whether RefreshPlugin last allowed
     * pulling. Both belong to the running activity.
     */
    public static SwipeRefreshLayout pullToRefreshView;
    public static boolean canScroll;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 从更改系统语言设为中文（Chinese）
        Configuration config = getResources().getConfiguration();
        config.locale = Locale.SIMPLIFIED_CHINESE;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        loadUrl(launchUrl);
    }

    @Override
    protected void createViews()
    {
        pullToRefreshView = new SwipeRefreshLayout(this);
        pullToRefreshView.addView(appView.getView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(pullToRefreshView);
        // Gives the web view focus so input reaches the page, not its wrapper.
        appView.getView().requestFocusFromTouch();
    }
}
