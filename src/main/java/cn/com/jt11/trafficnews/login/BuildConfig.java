package cn.com.jt11.trafficnews.login;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.jt11.trafficnews.login";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 108;
  public static final String VERSION_NAME = "1.0.8";
  public static final boolean LOG_ENABLED = false;
}
