package com.fensarix.app;

/** Application-level resources. Resource IDs are normally generated from XML during the build. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int background = 2130968578;

    public static int coffee_brown = 2130968581;

    public static int white = 2130968586;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 2131099655;

    public static int ic_launcher_foreground = 2131099656;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131361792;

    public static int ic_launcher_round = 2131361793;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131427329;
  }

  public static final class style {
    private style() {}

    public static int Theme_BFC = 2131492874;
  }
}
