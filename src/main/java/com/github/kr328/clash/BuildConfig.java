package com.github.kr328.clash;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.litevpn.fast";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "meta";

  public static final int VERSION_CODE = 423001;

  public static final String VERSION_NAME = "4.0.0";

  public static final boolean PREMIUM = Boolean.parseBoolean("false");
}
