package com.frame.plank;

/**
 * Holds style resource IDs, used where a theme or style is applied.
 */
public final class R$style {
    public static final int plank_app_theme = 2131952712;
    public static final int plank_app_transparent = 2131952713;
    public static final int plank_rb_primary_type = 2131952714;
    public static final int plank_rb_second_primary_type = 2131952715;
    public static final int plank_simple_edit_text = 2131952716;
    public static final int plank_simple_title_bar_back = 2131952717;
    public static final int plank_simple_title_bar_title = 2131952718;
    public static final int plank_switcherx_style = 2131952719;
    public static final int plank_tab_item_style = 2131952720;
    public static final int plank_tab_primary_style = 2131952721;
    public static final int plank_xb_app_dialog = 2131952722;
    public static final int ratingBarBig = 2131952723;
    public static final int ratingBarSmall = 2131952724;

    private R$style() {}
}
