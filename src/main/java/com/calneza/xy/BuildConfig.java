package com.calneza.xy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
