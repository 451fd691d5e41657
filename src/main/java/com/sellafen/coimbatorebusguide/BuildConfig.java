package com.sellafen.coimbatorebusguide;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
