package com.qs.yameidemo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
