package com.privator.core_av;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.privator.core_av";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.3.6";

  public static final String LIBRARY_VERSION = "2.3.6";

  public static final String BUILD_NUMBER = "4044";
}
