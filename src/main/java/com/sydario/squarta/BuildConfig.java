package com.sydario.squarta;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sydario.squarta";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "0.32";
}
