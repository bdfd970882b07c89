package com.tz.galaxy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tz.galaxy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "galaxy_release";
  public static final int VERSION_CODE = 105;
  public static final String VERSION_NAME = "1.0.5";
  // Fields from build type: release
  public static final String BASE_URL = "https://api.mall-service.example/";
}
