package xyz.doikki.videocontroller.build;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "xyz.doikki.videocontroller";
  public static final String BUILD_TYPE = "release";
}
