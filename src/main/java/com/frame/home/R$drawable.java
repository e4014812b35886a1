package com.frame.home;

/**
 * Drawable IDs fall in one consecutive run, e.g. 2131231241 to 2131231266, for the 26 entries in
 * name order.
 */
public final class R$drawable {
  public static final int home_force_update_app = 2131231241;

  public static final int home_guide_background = 2131231242;

  public static final int home_guide_four = 2131231243;

  public static final int home_guide_one = 2131231244;

  public static final int home_guide_three = 2131231245;

  public static final int home_guide_two = 2131231246;

  public static final int home_icon_faxian = 2131231247;

  public static final int home_icon_faxian_grey = 2131231248;

  public static final int home_icon_faxian_selector = 2131231249;

  public static final int home_icon_guanbi = 2131231250;

  public static final int home_icon_jinru_more = 2131231251;

  public static final int home_icon_liaotian = 2131231252;

  public static final int home_icon_liaotian_grey = 2131231253;

  public static final int home_icon_liaotian_selector = 2131231254;

  public static final int home_icon_shucheng = 2131231255;

  public static final int home_icon_shucheng_grey = 2131231256;

  public static final int home_icon_shucheng_selector = 2131231257;

  public static final int home_icon_shujia = 2131231258;

  public static final int home_icon_shujia_grey = 2131231259;

  public static final int home_icon_shujia_selector = 2131231260;

  public static final int home_icon_wode = 2131231261;

  public static final int home_icon_wode_grey = 2131231262;

  public static final int home_icon_wode_selector = 2131231263;

  public static final int home_welcome_logo = 2131231264;

  public static final int home_welcome_pager_drawable = 2131231265;

  public static final int home_welcome_pager_drawable_dark = 2131231266;

  private R$drawable() {
  }
}
