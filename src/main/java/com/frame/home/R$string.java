package com.frame.home;

/**
 * Debug app name variants sit beside the release name, one per build flavor suffix.
 */
public final class R$string {
  public static final int home_app_name = 2131886721;

  public static final int home_app_name_android_debug = 2131886722;

  public static final int home_app_name_google_debug = 2131886723;

  public static final int home_app_name_oversea_debug = 2131886724;

  public static final int home_book_city = 2131886725;

  public static final int home_book_find = 2131886726;

  public static final int home_book_mine = 2131886727;

  public static final int home_book_store = 2131886728;

  public static final int home_entry_home = 2131886729;

  public static final int home_guide_four_subtitle = 2131886730;

  public static final int home_guide_four_title = 2131886731;

  public static final int home_guide_one_subtitle = 2131886732;

  public static final int home_guide_one_title = 2131886733;

  public static final int home_guide_three_subtitle = 2131886734;

  public static final int home_guide_three_title = 2131886735;

  public static final int home_guide_two_subtitle = 2131886736;

  public static final int home_guide_two_title = 2131886737;

  public static final int home_press_again_exit = 2131886738;

  public static final int home_skip = 2131886739;

  private R$string() {
  }
}
