package com.alratix.locklandlord;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alratix.smartlock";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lock_tenant";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.1.0";
}
