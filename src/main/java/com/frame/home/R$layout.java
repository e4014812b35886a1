package com.frame.home;

/**
 * Layout IDs used by the binding classes' inflate methods; renaming a layout changes the generated
 * name here.
 */
public final class R$layout {
  public static final int home_activity_force_update = 2131558741;

  public static final int home_activity_guide = 2131558742;

  public static final int home_activity_home = 2131558743;

  public static final int home_activity_splash = 2131558744;

  public static final int home_bottom_navigation_item = 2131558745;

  public static final int home_dialog_ad = 2131558746;

  public static final int home_first_protocol = 2131558747;

  public static final int home_fragment_guide_four = 2131558748;

  public static final int home_fragment_guide_one = 2131558749;

  public static final int home_fragment_guide_three = 2131558750;

  public static final int home_fragment_guide_two = 2131558751;

  private R$layout() {
  }
}
