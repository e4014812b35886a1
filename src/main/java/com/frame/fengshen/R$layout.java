package com.frame.fengshen;

/**
 * Layout resource ids to pass to inflate or setContentView. A renamed XML file changes the
 * constant name, so every reference must be updated with it.
 */
public final class R$layout {
    public static final int fengshen_activity_import_source = 2131558611;
    public static final int fengshen_change_source_titlebar_simple = 2131558612;
    public static final int fengshen_debug_item_log = 2131558613;
    public static final int fengshen_dialog_buy_book_source = 2131558614;
    public static final int fengshen_dialog_input_custom_midou = 2131558615;
    public static final int fengshen_dialog_input_help_passwd = 2131558616;
    public static final int fengshen_dialog_item_source_move_group = 2131558617;
    public static final int fengshen_dialog_recommend_to_official = 2131558618;
    public static final int fengshen_dialog_source_move_group = 2131558619;
    public static final int fengshen_fragment_base_film_source_info = 2131558620;
    public static final int fengshen_fragment_base_source_info = 2131558621;
    public static final int fengshen_fragment_book_mulu = 2131558622;
    public static final int fengshen_fragment_chapter_source_info = 2131558623;
    public static final int fengshen_fragment_content_source_info = 2131558624;
    public static final int fengshen_fragment_detail_film_source_info = 2131558625;
    public static final int fengshen_fragment_detail_source_info = 2131558626;
    public static final int fengshen_fragment_edit_source_content = 2131558627;
    public static final int fengshen_fragment_group_source_list = 2131558628;
    public static final int fengshen_fragment_mesh_book_score = 2131558629;
    public static final int fengshen_fragment_meshbook_detail = 2131558630;
    public static final int fengshen_fragment_rank_film_source_info = 2131558631;
    public static final int fengshen_fragment_rank_source_info = 2131558632;
    public static final int fengshen_fragment_read_finish = 2131558633;
    public static final int fengshen_fragment_search_film_source_info = 2131558634;
    public static final int fengshen_fragment_search_source_info = 2131558635;
    public static final int fengshen_fragment_source_application = 2131558636;
    public static final int fengshen_fragment_source_application_hot = 2131558637;
    public static final int fengshen_fragment_source_application_new = 2131558638;
    public static final int fengshen_fragment_source_course = 2131558639;
    public static final int fengshen_fragment_source_debug = 2131558640;
    public static final int fengshen_fragment_source_edit = 2131558641;
    public static final int fengshen_fragment_source_list_manager = 2131558642;
    public static final int fengshen_fragment_source_manager = 2131558643;
    public static final int fengshen_fragment_source_test = 2131558644;
    public static final int fengshen_fragment_source_update = 2131558645;
    public static final int fengshen_fragment_source_update_setting = 2131558646;
    public static final int fengshen_fragment_tab_source_list = 2131558647;
    public static final int fengshen_item_book_mulu_single = 2131558648;
    public static final int fengshen_item_book_shuping = 2131558649;
    public static final int fengshen_item_book_shuping_title = 2131558650;
    public static final int fengshen_item_change_book_source = 2131558651;
    public static final int fengshen_item_film_source = 2131558652;
    public static final int fengshen_item_other_read_book = 2131558653;
    public static final int fengshen_item_source = 2131558654;
    public static final int fengshen_item_source_application = 2131558655;
    public static final int fengshen_item_source_group_edit = 2131558656;
    public static final int fengshen_item_source_list_manager = 2131558657;
    public static final int fengshen_item_update_book_source = 2131558658;
    public static final int fengshen_layout_source_input = 2131558659;
    public static final int fengshen_titlebar_book_detail = 2131558660;
    public static final int fengshen_titlebar_source = 2131558661;

    /**
     * The private constructor stops instances. The class only holds constants.
     */
    private R$layout() {
    }
}
