package com.elvorio.wsy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elvorio.jiuxianyouxian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jiuxianyouxian";
  public static final int VERSION_CODE = 2019061909;
  public static final String VERSION_NAME = "2.13.0";
}
