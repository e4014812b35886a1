package com.frame.home;

/**
 * Resource IDs are fixed integers tied to the packaged resources; they must match the resource
 * table and are not edited by hand.
 */
public final class R$color {
  public static final int home_bottom_navigation_text_selector = 2131099843;

  public static final int home_navigation_background = 2131099844;

  public static final int home_navigation_text_normal = 2131099845;

  public static final int home_navigation_text_select = 2131099846;

  /**
   * Private constructor: the class only holds constants and is never instantiated.
   */
  private R$color() {
  }
}
