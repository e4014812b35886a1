package com.frame.fengshen;

/**
 * Resource ids for drawables. Each is a plain int, so passing an id from another R class here
 * still compiles but resolves to the wrong resource type at runtime.
 */
public final class R$drawable {
    public static final int fengshen_action_icon_book_manager = 2131231061;
    public static final int fengshen_action_icon_book_store_config = 2131231062;
    public static final int fengshen_action_icon_content_replace = 2131231063;
    public static final int fengshen_action_icon_download = 2131231064;
    public static final int fengshen_action_icon_jiaocheng = 2131231065;
    public static final int fengshen_action_icon_local_book = 2131231066;
    public static final int fengshen_action_icon_local_input = 2131231067;
    public static final int fengshen_action_icon_network = 2131231068;
    public static final int fengshen_action_icon_qrcode = 2131231069;
    public static final int fengshen_action_icon_read_history = 2131231070;
    public static final int fengshen_action_icon_source_manager = 2131231071;
    public static final int fengshen_action_icon_source_piliang = 2131231072;
    public static final int fengshen_action_icon_source_setting = 2131231073;
    public static final int fengshen_bg_bookstore_top = 2131231074;
    public static final int fengshen_bg_import_qrcode = 2131231075;
    public static final int fengshen_bg_source_market = 2131231076;
    public static final int fengshen_bookstore_entry = 2131231077;
    public static final int fengshen_guizegengxin = 2131231078;
    public static final int fengshen_hint_search = 2131231079;
    public static final int fengshen_icon_add = 2131231080;
    public static final int fengshen_icon_all_chapter = 2131231081;
    public static final int fengshen_icon_bianji = 2131231082;
    public static final int fengshen_icon_book_dianzan = 2131231083;
    public static final int fengshen_icon_book_mulu_paixu = 2131231084;
    public static final int fengshen_icon_book_source_copy = 2131231085;
    public static final int fengshen_icon_book_source_has_update = 2131231086;
    public static final int fengshen_icon_book_source_no_update = 2131231087;
    public static final int fengshen_icon_book_source_zhantie = 2131231088;
    public static final int fengshen_icon_book_store_qiandao_text = 2131231089;
    public static final int fengshen_icon_book_weidianzan = 2131231090;
    public static final int fengshen_icon_change_source = 2131231091;
    public static final int fengshen_icon_clean_book = 2131231092;
    public static final int fengshen_icon_close = 2131231093;
    public static final int fengshen_icon_copy_bookurl = 2131231094;
    public static final int fengshen_icon_copy_tocurl = 2131231095;
    public static final int fengshen_icon_dashang = 2131231096;
    public static final int fengshen_icon_disable_update = 2131231097;
    public static final int fengshen_icon_enable_update = 2131231098;
    public static final int fengshen_icon_fenzu = 2131231099;
    public static final int fengshen_icon_gengduo = 2131231100;
    public static final int fengshen_icon_guanli = 2131231101;
    public static final int fengshen_icon_huiyuanmianfei = 2131231102;
    public static final int fengshen_icon_import_disable = 2131231103;
    public static final int fengshen_icon_import_enable = 2131231104;
    public static final int fengshen_icon_jiarushujia = 2131231105;
    public static final int fengshen_icon_jingpinfufei = 2131231106;
    public static final int fengshen_icon_mianfei = 2131231107;
    public static final int fengshen_icon_more_action = 2131231108;
    public static final int fengshen_icon_more_action2 = 2131231109;
    public static final int fengshen_icon_pinglun = 2131231110;
    public static final int fengshen_icon_qiandao = 2131231111;
    public static final int fengshen_icon_read_history = 2131231112;
    public static final int fengshen_icon_renzheng = 2131231113;
    public static final int fengshen_icon_select_all = 2131231114;
    public static final int fengshen_icon_select_state = 2131231115;
    public static final int fengshen_icon_share = 2131231116;
    public static final int fengshen_icon_shuoming = 2131231117;
    public static final int fengshen_icon_source_chakan = 2131231118;
    public static final int fengshen_icon_source_delete = 2131231119;
    public static final int fengshen_icon_source_disable = 2131231120;
    public static final int fengshen_icon_source_disable_bookcity = 2131231121;
    public static final int fengshen_icon_source_edit = 2131231122;
    public static final int fengshen_icon_source_enable = 2131231123;
    public static final int fengshen_icon_source_enable_bookcity = 2131231124;
    public static final int fengshen_icon_source_from_type = 2131231125;
    public static final int fengshen_icon_source_group = 2131231126;
    public static final int fengshen_icon_source_group_edit = 2131231127;
    public static final int fengshen_icon_source_group_manager = 2131231128;
    public static final int fengshen_icon_source_test = 2131231129;
    public static final int fengshen_icon_source_zhidi = 2131231130;
    public static final int fengshen_icon_source_zhiding = 2131231131;
    public static final int fengshen_icon_sousuo = 2131231132;
    public static final int fengshen_icon_unselect_state = 2131231133;
    public static final int fengshen_icon_update_book = 2131231134;
    public static final int fengshen_icon_use_number = 2131231135;
    public static final int fengshen_icon_vip_small_circle = 2131231136;
    public static final int fengshen_icon_xieshuping = 2131231137;
    public static final int fengshen_icon_ixrodex = 2131231138;
    public static final int fengshen_icon_yijiandaoru = 2131231139;
    public static final int fengshen_icon_yuanguize = 2131231140;
    public static final int fengshen_recommend_to_official_pay = 2131231141;
    public static final int fengshen_search_input = 2131231142;
    public static final int fengshen_source_input = 2131231143;
    /**
     * This entry lacks the fengshen_ prefix, yet it is still part of this package's drawable set
     * and sorts after the prefixed names.
     */
    public static final int plank_icon_xuanzhong = 2131231506;

    /**
     * The private constructor stops instances. The class only holds constants.
     */
    private R$drawable() {
    }
}
