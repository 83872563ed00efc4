package com.solderia.rebox;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solderia.rebox";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.2.13";
  public static final int VERSION_CODE = 30213;
}
