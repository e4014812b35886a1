package com.book.find;

/**
 * Drawable resource identifiers. The values ascend in name order, so adding or removing a drawable
 * shifts every later value.
 */
public final class R$drawable {
    /**
     * Every field is a compile-time constant that the compiler copies into calling code. A changed
     * value takes effect only after those callers are rebuilt too.
     */
    public static final int find_bg_btn_add_friend = 2131231144;
    public static final int find_bg_jubao_item = 2131231145;
    public static final int find_bg_subject_top = 2131231146;
    public static final int find_bg_topic_detail_card = 2131231147;
    public static final int find_default_topic_img = 2131231148;
    public static final int find_divider_flexbox_10 = 2131231149;
    public static final int find_divider_flexbox_8 = 2131231150;
    public static final int find_ic_subject_article_count = 2131231151;
    public static final int find_ic_subject_date = 2131231152;
    public static final int find_ic_subject_read = 2131231153;
    public static final int find_icon_add = 2131231154;
    public static final int find_icon_arrow_down = 2131231155;
    public static final int find_icon_arrow_right = 2131231156;
    public static final int find_icon_best_comment = 2131231157;
    public static final int find_icon_bianji = 2131231158;
    public static final int find_icon_book_dianzan = 2131231159;
    public static final int find_icon_book_find_collection = 2131231160;
    public static final int find_icon_book_find_dianzan = 2131231161;
    public static final int find_icon_book_find_dianzan_selected = 2131231162;
    /**
     * This and the other names ending in selector are separate resources from the plain and
     * selected icons they sit beside. Each has its own identifier.
     */
    public static final int find_icon_book_find_dianzan_selector = 2131231163;
    public static final int find_icon_book_find_fabu = 2131231164;
    public static final int find_icon_book_find_no_collection = 2131231165;
    public static final int find_icon_book_find_pinglun = 2131231166;
    public static final int find_icon_book_find_shoucang = 2131231167;
    public static final int find_icon_book_find_shoucang_selected = 2131231168;
    public static final int find_icon_book_find_xuanshang = 2131231169;
    public static final int find_icon_book_pinglun = 2131231170;
    public static final int find_icon_book_recommend_jingxuan = 2131231171;
    public static final int find_icon_book_shoucang = 2131231172;
    public static final int find_icon_book_size = 2131231173;
    public static final int find_icon_book_store_tianjia = 2131231174;
    public static final int find_icon_book_weidianzan = 2131231175;
    public static final int find_icon_chat_delete = 2131231176;
    public static final int find_icon_close_round = 2131231177;
    public static final int find_icon_colum_read = 2131231178;
    public static final int find_icon_detail_like = 2131231179;
    public static final int find_icon_detail_pinglun = 2131231180;
    public static final int find_icon_detail_yilike = 2131231181;
    public static final int find_icon_detail_yizan = 2131231182;
    public static final int find_icon_detail_zan = 2131231183;
    public static final int find_icon_hot_topic = 2131231184;
    public static final int find_icon_jinru_more = 2131231185;
    public static final int find_icon_jubao_replay = 2131231186;
    public static final int find_icon_jubao_weixuanzhong = 2131231187;
    public static final int find_icon_jubao_xuanzhong = 2131231188;
    public static final int find_icon_jubao_xuanzhong_selector = 2131231189;
    public static final int find_icon_lajitong = 2131231190;
    public static final int find_icon_local_import = 2131231191;
    public static final int find_icon_more = 2131231192;
    public static final int find_icon_more_action = 2131231193;
    public static final int find_icon_more_dot = 2131231194;
    public static final int find_icon_network_import = 2131231195;
    public static final int find_icon_new_source = 2131231196;
    public static final int find_icon_picture_del = 2131231197;
    public static final int find_icon_pinglun = 2131231198;
    public static final int find_icon_post_jinghua = 2131231199;
    public static final int find_icon_rss_default = 2131231200;
    public static final int find_icon_rss_help = 2131231201;
    public static final int find_icon_rss_new = 2131231202;
    public static final int find_icon_send_circle_book = 2131231203;
    public static final int find_icon_send_circle_emoji = 2131231204;
    public static final int find_icon_send_circle_image = 2131231205;
    public static final int find_icon_send_circle_ticket = 2131231206;
    public static final int find_icon_send_circle_topic = 2131231207;
    public static final int find_icon_shoucang = 2131231208;
    public static final int find_icon_shoucang_selected = 2131231209;
    public static final int find_icon_shoucang_selector = 2131231210;
    public static final int find_icon_shoucang_white = 2131231211;
    public static final int find_icon_source_copy = 2131231212;
    public static final int find_icon_source_delete = 2131231213;
    public static final int find_icon_source_edit = 2131231214;
    public static final int find_icon_source_edit_shuoming = 2131231215;
    public static final int find_icon_source_jiaocheng = 2131231216;
    public static final int find_icon_source_qrcode = 2131231217;
    public static final int find_icon_source_zhantie = 2131231218;
    public static final int find_icon_source_zhidi = 2131231219;
    public static final int find_icon_source_zhiding = 2131231220;
    public static final int find_icon_topic_detail = 2131231221;
    public static final int find_icon_topic_rank = 2131231222;
    public static final int find_icon_topic_rank_one = 2131231223;
    public static final int find_icon_topic_rank_three = 2131231224;
    public static final int find_icon_topic_rank_two = 2131231225;
    public static final int find_icon_topic_small = 2131231226;
    public static final int find_icon_tuijian_tishi = 2131231227;
    public static final int find_icon_vip_small_circle = 2131231228;
    public static final int find_icon_ixrodex = 2131231229;
    public static final int find_indicator_bottom_line = 2131231230;
    public static final int find_line_divider = 2131231231;
    public static final int find_placeholder_round = 2131231232;
    public static final int find_rss_hint_search = 2131231233;
    public static final int find_user_home_page_bg = 2131231234;
    public static final int find_user_home_page_info_bg = 2131231235;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$drawable() {
    }
}
