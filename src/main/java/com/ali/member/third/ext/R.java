package com.ali.member.third.ext;

public final class R {
  private R() {}

  public static final class string {
    public static final int app_name = 2131820632;

    private string() {}
  }

  public static final class style {
    public static final int AppBaseTheme = 2131886091;

    public static final int AppTheme = 2131886101;

    private style() {}
  }
}
