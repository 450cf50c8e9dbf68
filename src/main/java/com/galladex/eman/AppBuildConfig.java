/*
 * Fixed build constants for a release build with debugging, analytics and crash reporting switched
 * off, plus the application id, flavor and version numbers.
 */
package com.galladex.eman;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean ENABLE_ANALYTICS = false;
  public static final boolean ENABLE_CRASH_REPORT = false;
  public static final String APPLICATION_ID = "com.galladex.eman";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.6.0";
}
