package com.garsavel.bloodoxygen.oximeter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.garsavel.bloodoxygen.oximeter";
  public static final String BUILD_TYPE = "release";
  public static final String WS_NEWS_URL = "wss://news.example/ws";
  public static final String BASE_URL = "https://main.example";
}
