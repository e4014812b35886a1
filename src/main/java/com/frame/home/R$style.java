package com.frame.home;

/**
 * Theme styles applied to the guide, welcome and main screens.
 */
public final class R$style {
  public static final int home_app_guide = 2131952707;

  public static final int home_app_welcome = 2131952708;

  public static final int home_xb_app_theme = 2131952709;

  private R$style() {
  }
}
