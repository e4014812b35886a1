package com.frame.mine;

/**
 * Holds drawable resource IDs, all under type byte 0x08. The values are inlined into callers at
 * compile time, so a changed ID does not reach code that was not recompiled.
 */
public final class R$drawable {
    /**
     * 2131231316 is 0x7F080254: type 0x08, entry 0x254 (596). Each later field adds one, following
     * alphabetical name order.
     */
    public static final int mine_bg_book_midou_money = 2131231316;
    public static final int mine_bg_book_money = 2131231317;
    public static final int mine_bg_feedback_input = 2131231318;
    public static final int mine_bg_meirirenwu_banner = 2131231319;
    public static final int mine_bg_mine_level = 2131231320;
    public static final int mine_bg_mine_level_progress = 2131231321;
    public static final int mine_bg_qiandaoguize = 2131231322;
    public static final int mine_bg_qiandaojiazi = 2131231323;
    public static final int mine_bg_shiyongbangzhu = 2131231324;
    public static final int mine_bg_sign_card = 2131231325;
    public static final int mine_bg_task_detail_list = 2131231326;
    public static final int mine_bg_to_sign_day = 2131231327;
    public static final int mine_bg_use_help_shuzi = 2131231328;
    public static final int mine_bg_vip_center_card = 2131231329;
    public static final int mine_bg_vip_center_top = 2131231330;
    public static final int mine_bg_vip_info_buy = 2131231331;
    public static final int mine_bg_yaoqing = 2131231332;
    public static final int mine_bg_yaoqing_biaoti = 2131231333;
    public static final int mine_bg_yaoqing_renshu = 2131231334;
    public static final int mine_but_boy_weixuanzhong = 2131231335;
    public static final int mine_but_boy_xuanzhong = 2131231336;
    public static final int mine_but_gilr_weixuanzhong = 2131231337;
    public static final int mine_but_girl_xuanzhong = 2131231338;
    public static final int mine_dialog_corner_bg = 2131231339;
    public static final int mine_divider_flexbox_10 = 2131231340;
    public static final int mine_google = 2131231341;
    public static final int mine_header_top = 2131231342;
    public static final int mine_help_round_logo = 2131231343;
    public static final int mine_ic_sign_gift = 2131231344;
    public static final int mine_ic_sign_route = 2131231345;
    public static final int mine_ic_sign_ticket = 2131231346;
    public static final int mine_ic_task_invite_wechat = 2131231347;
    public static final int mine_ic_task_invite_weibo = 2131231348;
    public static final int mine_icon_add_pic_feedback = 2131231349;
    public static final int mine_icon_aixin = 2131231350;
    public static final int mine_icon_android_platform = 2131231351;
    public static final int mine_icon_arrow_right = 2131231352;
    public static final int mine_icon_banjia = 2131231353;
    public static final int mine_icon_book_money_label = 2131231354;
    public static final int mine_icon_copy_mmreader = 2131231355;
    public static final int mine_icon_day_task = 2131231356;
    public static final int mine_icon_dengjijinjie = 2131231357;
    public static final int mine_icon_dialog_guanbi = 2131231358;
    public static final int mine_icon_fankuizhongxin = 2131231359;
    public static final int mine_icon_friend = 2131231360;
    public static final int mine_icon_gerenxinxi = 2131231361;
    public static final int mine_icon_homepage = 2131231362;
    public static final int mine_icon_huxiangguanzhu = 2131231363;
    public static final int mine_icon_ios_platform = 2131231364;
    public static final int mine_icon_jiliguanggao = 2131231365;
    public static final int mine_icon_jinru_more = 2131231366;
    public static final int mine_icon_message_dianzan = 2131231367;
    public static final int mine_icon_message_guanzhuwode = 2131231368;
    public static final int mine_icon_message_pinglun = 2131231369;
    public static final int mine_icon_message_tixing = 2131231370;
    public static final int mine_icon_message_xitongtongzhi = 2131231371;
    public static final int mine_icon_mima = 2131231372;
    public static final int mine_icon_mine_level_current = 2131231373;
    public static final int mine_icon_my_fans_guanzhu = 2131231374;
    public static final int mine_icon_niuren_dier = 2131231375;
    public static final int mine_icon_niuren_disan = 2131231376;
    public static final int mine_icon_niuren_diyi = 2131231377;
    public static final int mine_icon_notice = 2131231378;
    public static final int mine_icon_play_video = 2131231379;
    public static final int mine_icon_qiandao = 2131231380;
    public static final int mine_icon_qiandaoguize_left = 2131231381;
    public static final int mine_icon_qiandaoguize_right = 2131231382;
    public static final int mine_icon_readhistory = 2131231383;
    public static final int mine_icon_renwu_fatie = 2131231384;
    public static final int mine_icon_renwu_fenxiang = 2131231385;
    public static final int mine_icon_renwu_jiliguanggao = 2131231386;
    public static final int mine_icon_renwu_qiandao = 2131231387;
    public static final int mine_icon_renwu_shoujihao = 2131231388;
    public static final int mine_icon_renwu_shuji = 2131231389;
    public static final int mine_icon_renwu_shuping = 2131231390;
    public static final int mine_icon_renwu_shupingjinghua = 2131231391;
    public static final int mine_icon_renwu_shupingshoucang = 2131231392;
    public static final int mine_icon_renwu_shupingzan = 2131231393;
    public static final int mine_icon_renwu_tingshu = 2131231394;
    public static final int mine_icon_renwu_tingshudaren = 2131231395;
    public static final int mine_icon_renwu_yaoqing = 2131231396;
    public static final int mine_icon_see_ad_close_ad = 2131231397;
    public static final int mine_icon_shezhi = 2131231398;
    public static final int mine_icon_shezhi_gengduo = 2131231399;
    public static final int mine_icon_shiyongbangzhu = 2131231400;
    public static final int mine_icon_shupiao = 2131231401;
    public static final int mine_icon_sourcemanager = 2131231402;
    public static final int mine_icon_tianjiarizhi = 2131231403;
    public static final int mine_icon_tianjiashipin = 2131231404;
    public static final int mine_icon_tianjiatupian = 2131231405;
    public static final int mine_icon_vip_center_four = 2131231406;
    public static final int mine_icon_vip_center_one = 2131231407;
    public static final int mine_icon_vip_center_three = 2131231408;
    public static final int mine_icon_vip_center_two = 2131231409;
    public static final int mine_icon_vip_center_write = 2131231410;
    public static final int mine_icon_vip_small_circle = 2131231411;
    public static final int mine_icon_wenhao = 2131231412;
    public static final int mine_icon_wodeguanzhu = 2131231413;
    public static final int mine_icon_wodezhongxin = 2131231414;
    public static final int mine_icon_xiaoxi = 2131231415;
    public static final int mine_icon_yaoqinghaoyou = 2131231416;
    public static final int mine_icon_yaoting_buzhou_one = 2131231417;
    public static final int mine_icon_yaoting_buzhou_three = 2131231418;
    public static final int mine_icon_yaoting_buzhou_two = 2131231419;
    public static final int mine_icon_ixrodex = 2131231420;
    public static final int mine_icon_yejianmoshi = 2131231421;
    public static final int mine_icon_yiguanzhu = 2131231422;
    public static final int mine_icon_youxiang = 2131231423;
    public static final int mine_mission_center_sign = 2131231424;
    public static final int mine_mission_listen_task = 2131231425;
    public static final int mine_red_point = 2131231426;
    public static final int mine_sign_one_day = 2131231427;
    public static final int mine_vip_bacground = 2131231428;
    public static final int mine_vip_enter = 2131231429;
    public static final int mine_vip_enter_bg = 2131231430;
    public static final int mine_vip_huangguan = 2131231431;
    /**
     * This name starts with a double "m" and is a separate resource from
     * mine_icon_vip_small_circle above, with its own ID. Callers must pick the one they mean.
     */
    public static final int mmine_icon_vip_small_circle = 2131231432;

    /**
     * The private constructor blocks instances, because the class only holds static constants.
     */
    private R$drawable() {
    }
}
