package com.frame.plank;

/**
 * Holds string resource IDs; the text itself comes from the string resources for the current
 * locale.
 */
public final class R$string {
    public static final int plank_cancel = 2131887090;
    public static final int plank_close = 2131887091;
    public static final int plank_confirm = 2131887092;
    public static final int plank_day = 2131887093;
    public static final int plank_gengduo = 2131887094;
    public static final int plank_gugezhifu = 2131887095;
    public static final int plank_hour = 2131887096;
    public static final int plank_huaweizhifu = 2131887097;
    public static final int plank_i_know = 2131887098;
    public static final int plank_jiancai = 2131887099;
    public static final int plank_ksherzhifu = 2131887100;
    public static final int plank_load_more_error = 2131887101;
    public static final int plank_load_more_no_data = 2131887102;
    public static final int plank_loadsir_loading_text = 2131887103;
    public static final int plank_minute = 2131887104;
    public static final int plank_money = 2131887105;
    public static final int plank_money_format = 2131887106;
    public static final int plank_month = 2131887107;
    public static final int plank_network_error = 2131887108;
    public static final int plank_paishezhaopian = 2131887109;
    public static final int plank_pay_fail = 2131887110;
    public static final int plank_pay_success = 2131887111;
    public static final int plank_paypalzhifu = 2131887112;
    public static final int plank_retry = 2131887113;
    public static final int plank_select = 2131887114;
    public static final int plank_tip = 2131887115;
    public static final int plank_version_name_format = 2131887116;
    public static final int plank_xiayibu = 2131887117;
    public static final int plank_year = 2131887118;
    public static final int plank_yeguoyue = 2131887119;
    public static final int plank_yeguozhifu = 2131887120;
    public static final int plank_zheshishipin = 2131887121;
    public static final int plank_zhifubaozhifu = 2131887122;

    private R$string() {}
}
