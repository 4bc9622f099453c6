package jp.elletor.keshimasu001;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "jp.elletor.keshimasu001";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 176;
  public static final String VERSION_NAME = "3.47";
}
