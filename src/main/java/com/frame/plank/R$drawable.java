package com.frame.plank;

/**
 * Holds drawable resource IDs; the numbering skips one value between plank_icon_tuijian and
 * plank_loadsir_empty.
 */
public final class R$drawable {
    public static final int plank_bg_mine_level_five = 2131231485;
    public static final int plank_bg_mine_level_four = 2131231486;
    public static final int plank_bg_mine_level_one = 2131231487;
    public static final int plank_bg_mine_level_three = 2131231488;
    public static final int plank_bg_mine_level_two = 2131231489;
    public static final int plank_default_book_cover = 2131231490;
    public static final int plank_edit_text_cursor = 2131231491;
    public static final int plank_edit_text_under_line = 2131231492;
    public static final int plank_icon_back = 2131231493;
    public static final int plank_icon_dialog_guanbi = 2131231494;
    public static final int plank_icon_level_info_big_five = 2131231495;
    public static final int plank_icon_level_info_big_four = 2131231496;
    public static final int plank_icon_level_info_big_one = 2131231497;
    public static final int plank_icon_level_info_big_three = 2131231498;
    public static final int plank_icon_level_info_big_two = 2131231499;
    public static final int plank_icon_level_info_five = 2131231500;
    public static final int plank_icon_level_info_four = 2131231501;
    public static final int plank_icon_level_info_one = 2131231502;
    public static final int plank_icon_level_info_three = 2131231503;
    public static final int plank_icon_level_info_two = 2131231504;
    public static final int plank_icon_tuijian = 2131231505;
    public static final int plank_loadsir_empty = 2131231507;
    public static final int plank_morentouxiang = 2131231508;
    public static final int plank_picker_crop_close = 2131231509;
    public static final int plank_picker_crop_ok = 2131231510;
    public static final int plank_progressbar_web = 2131231511;
    public static final int plank_white_loading = 2131231512;
    public static final int plank_ixrodex_tab = 2131231513;

    private R$drawable() {}
}
