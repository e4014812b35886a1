package com.frame.mine;

/**
 * Holds layout resource IDs under type byte 0x0D. Callers receive these as inlined constants, so
 * they must be rebuilt if the numbering changes.
 */
public final class R$layout {
    /**
     * 2131558777 is 0x7F0D0179: type 0x0D, entry 0x179 (377).
     */
    public static final int mine_activity_bind_account = 2131558777;
    public static final int mine_activity_feedback = 2131558778;
    public static final int mine_activity_login = 2131558779;
    public static final int mine_activity_logout = 2131558780;
    public static final int mine_activity_register = 2131558781;
    public static final int mine_activity_setting = 2131558782;
    public static final int mine_dialog_huifu = 2131558783;
    public static final int mine_dialog_import_mmreader = 2131558784;
    public static final int mine_dialog_input_nick_name = 2131558785;
    public static final int mine_dialog_ksher_pay = 2131558786;
    public static final int mine_dialog_select_birth_day = 2131558787;
    public static final int mine_dialog_select_qianming = 2131558788;
    public static final int mine_dialog_select_sex = 2131558789;
    public static final int mine_dialog_shupiao = 2131558790;
    public static final int mine_fragment_about_us = 2131558791;
    public static final int mine_fragment_bind_account_use_email = 2131558792;
    public static final int mine_fragment_bind_account_use_phone = 2131558793;
    public static final int mine_fragment_bind_phone = 2131558794;
    public static final int mine_fragment_book_money = 2131558795;
    public static final int mine_fragment_cache_manager = 2131558796;
    public static final int mine_fragment_change_password = 2131558797;
    /**
     * The step from 2131558797 to 2131558799 skips one entry. That slot belongs to a layout not
     * listed here, so the numbers do not match a plain count of these fields.
     */
    public static final int mine_fragment_find_password = 2131558799;
    public static final int mine_fragment_find_password_use_email = 2131558800;
    public static final int mine_fragment_find_password_use_phone = 2131558801;
    public static final int mine_fragment_invite = 2131558802;
    public static final int mine_fragment_invite_code = 2131558803;
    public static final int mine_fragment_login_email = 2131558804;
    public static final int mine_fragment_login_phone = 2131558805;
    public static final int mine_fragment_logout_use_email = 2131558806;
    public static final int mine_fragment_logout_use_phone = 2131558807;
    public static final int mine_fragment_midou = 2131558808;
    public static final int mine_fragment_midou_exchange = 2131558809;
    public static final int mine_fragment_midou_gift_card = 2131558810;
    public static final int mine_fragment_midou_recharge = 2131558811;
    public static final int mine_fragment_mine = 2131558812;
    public static final int mine_fragment_mission = 2131558813;
    public static final int mine_fragment_mission_detail = 2131558814;
    public static final int mine_fragment_mission_record = 2131558815;
    public static final int mine_fragment_register_use_email = 2131558816;
    public static final int mine_fragment_register_use_phone = 2131558817;
    public static final int mine_fragment_set_password = 2131558818;
    public static final int mine_fragment_sign_list = 2131558819;
    public static final int mine_fragment_switch_language = 2131558820;
    public static final int mine_fragment_system_notice = 2131558821;
    public static final int mine_fragment_third_account = 2131558822;
    public static final int mine_fragment_to_sign = 2131558823;
    public static final int mine_fragment_use_help = 2131558824;
    public static final int mine_fragment_use_help_detail = 2131558825;
    public static final int mine_fragment_user_info = 2131558826;
    public static final int mine_fragment_user_level = 2131558827;
    public static final int mine_fragment_valid_email = 2131558828;
    public static final int mine_fragment_vip_center = 2131558829;
    public static final int mine_item_black_user = 2131558830;
    public static final int mine_item_feed_back_response = 2131558831;
    public static final int mine_item_feed_back_response_img = 2131558832;
    public static final int mine_item_feed_back_send = 2131558833;
    public static final int mine_item_feed_back_send_img = 2131558834;
    public static final int mine_item_feed_back_send_video = 2131558835;
    public static final int mine_item_filter_hit_book = 2131558836;
    public static final int mine_item_inviter_person = 2131558837;
    public static final int mine_item_logger = 2131558838;
    public static final int mine_item_midou_recharge = 2131558839;
    public static final int mine_item_mission_detail = 2131558840;
    public static final int mine_item_mission_single = 2131558841;
    public static final int mine_item_my_book_money = 2131558842;
    public static final int mine_item_my_fans = 2131558843;
    public static final int mine_item_my_follower = 2131558844;
    public static final int mine_item_my_message = 2131558845;
    public static final int mine_item_my_zan = 2131558846;
    public static final int mine_item_select_phone_code = 2131558847;
    public static final int mine_item_sign_item = 2131558848;
    public static final int mine_item_system_notice = 2131558849;
    public static final int mine_item_system_remind = 2131558850;
    public static final int mine_item_use_help = 2131558851;
    public static final int mine_item_use_platform = 2131558852;
    public static final int mine_item_user_level = 2131558853;
    public static final int mine_item_user_level_detail_info = 2131558854;
    public static final int mine_item_user_pinglun_at_me = 2131558855;
    public static final int mine_item_vip_info_buy = 2131558856;
    public static final int mine_item_vip_record = 2131558857;
    public static final int mine_layout_sign_day = 2131558858;
    public static final int mine_panel_layout_send_pic = 2131558859;
    public static final int mine_third_login = 2131558860;

    /**
     * The private constructor blocks instances, because the class only holds static constants.
     */
    private R$layout() {
    }
}
