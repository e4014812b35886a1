package com.frame.plank;

/**
 * Holds color resource IDs; each ID points at a color defined in the resources, not at the color
 * value itself.
 */
public final class R$color {
    public static final int plank_app_common_color = 2131100340;
    public static final int plank_app_text_h1_color = 2131100341;
    public static final int plank_app_text_h2_color = 2131100342;
    public static final int plank_app_text_h3_color = 2131100343;
    public static final int plank_background_color = 2131100344;
    public static final int plank_background_color_grey = 2131100345;
    public static final int plank_card_background_color = 2131100346;
    public static final int plank_default_book_cover_name_color = 2131100347;
    public static final int plank_dialog_bg = 2131100348;
    public static final int plank_dialog_text_color = 2131100349;
    public static final int plank_line = 2131100350;
    public static final int plank_navigation_bar_color = 2131100351;
    public static final int plank_red_point = 2131100352;
    public static final int plank_seek_bar_indicator_background_color = 2131100353;
    public static final int plank_seek_bar_indicator_text_color = 2131100354;
    public static final int plank_source_input_background_color = 2131100355;
    public static final int plank_square_background_color = 2131100356;
    public static final int plank_star_select_color = 2131100357;
    public static final int plank_star_unselect_color = 2131100358;
    public static final int plank_transparent = 2131100359;

    private R$color() {}
}
