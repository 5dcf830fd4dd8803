package com.valvirio.android_googleplay.khuxtw;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
