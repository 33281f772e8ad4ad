package com.privalor.privalor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
