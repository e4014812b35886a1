package com.frame.home;

/**
 * Launcher icon IDs; the round variant is listed separately from the plain one.
 */
public final class R$mipmap {
  public static final int home_app_logo = 2131689473;

  public static final int home_app_logo_round = 2131689474;

  private R$mipmap() {
  }
}
