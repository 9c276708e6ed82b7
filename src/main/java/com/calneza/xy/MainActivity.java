package com.calneza.xy;

import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Locale;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 从更改系统语言设为中文（Chinese）
        Configuration config = getResources().getConfiguration();
        config.locale = Locale.SIMPLIFIED_CHINESE;
        // The locale is forced after super.onCreate and before loadUrl, so resources loaded from
        // here on use simplified Chinese.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        loadUrl(launchUrl);
    }
}
