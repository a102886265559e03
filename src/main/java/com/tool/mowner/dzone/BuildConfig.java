package com.tool.mowner.dzone;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tool.mowner.dzone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dev";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.0.12";
  public static final String BASE_URL = "http://" + System.getProperty("dzone.host", "api.example") + "/api/";
  public static final String GROUP_BASE_URL = "http://" + System.getProperty("dzone.host", "203.0.113.10:9529") + "/api/";
}
