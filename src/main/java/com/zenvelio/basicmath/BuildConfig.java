package com.zenvelio.basicmath;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
