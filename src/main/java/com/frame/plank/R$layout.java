package com.frame.plank;

/**
 * Holds layout resource IDs, one for each layout file in the module.
 */
public final class R$layout {
    public static final int plank_activity_web = 2131558907;
    public static final int plank_book_cover = 2131558908;
    public static final int plank_dialog_bottom_action = 2131558909;
    public static final int plank_dialog_bottom_action_item = 2131558910;
    public static final int plank_dialog_confirm = 2131558911;
    public static final int plank_dialog_file_picker = 2131558912;
    public static final int plank_dialog_select_time = 2131558913;
    public static final int plank_dialog_single_select = 2131558914;
    public static final int plank_dialog_single_tip = 2131558915;
    public static final int plank_dialog_ugly_loading = 2131558916;
    public static final int plank_fragment_refresh_card_list = 2131558917;
    public static final int plank_fragment_refresh_list = 2131558918;
    public static final int plank_item_ad_banner = 2131558919;
    public static final int plank_item_file_filepicker = 2131558920;
    public static final int plank_item_line_ten = 2131558921;
    public static final int plank_item_path_filepicker = 2131558922;
    public static final int plank_item_single_select_data = 2131558923;
    public static final int plank_layout_define_loadmore = 2131558924;
    public static final int plank_layout_expandable_view = 2131558925;
    public static final int plank_layout_user_level = 2131558926;
    public static final int plank_load_sir_error = 2131558927;
    public static final int plank_load_sir_loading = 2131558928;
    public static final int plank_pay_dialog = 2131558929;
    public static final int plank_titlebar_simple = 2131558930;
    public static final int plank_view_book_name = 2131558931;

    private R$layout() {}
}
