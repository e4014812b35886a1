package com.book.find;

/**
 * String resource identifiers, resolved to text at runtime for the current locale. The value is an
 * identifier, not the text itself.
 */
public final class R$string {
    /**
     * Fields are compile-time constants and are inlined into callers, so they must be rebuilt when
     * values change.
     */
    public static final int find_bendidaoru = 2131886620;
    public static final int find_bianji = 2131886621;
    public static final int find_biaoti = 2131886622;
    public static final int find_bind_phone_can_send_post = 2131886623;
    public static final int find_bind_phone_can_send_recommend = 2131886624;
    public static final int find_chakangengduo = 2131886625;
    public static final int find_chuangjianhuati = 2131886626;
    public static final int find_create_topic = 2131886627;
    public static final int find_dingyueguanli = 2131886628;
    public static final int find_dingyueshuoming = 2131886629;
    public static final int find_erweimadaoru = 2131886630;
    public static final int find_fabiao = 2131886631;
    public static final int find_fabu = 2131886632;
    public static final int find_fabushudan = 2131886633;
    public static final int find_fabutaolun = 2131886634;
    public static final int find_fabutuijian = 2131886635;
    public static final int find_fabuxiaotishi = 2131886636;
    public static final int find_fabuxiaotishineirong = 2131886637;
    public static final int find_fatie = 2131886638;
    public static final int find_faxiandingyue = 2131886639;
    public static final int find_fubiaoti = 2131886640;
    public static final int find_guanfang = 2131886641;
    public static final int find_guanlianshuji = 2131886642;
    public static final int find_guanzhu_plus = 2131886643;
    public static final int find_hot_topic_rank = 2131886644;
    public static final int find_huati = 2131886645;
    public static final int find_huatibang = 2131886646;
    public static final int find_huatibangdan = 2131886647;
    public static final int find_huozan = 2131886648;
    public static final int find_jia_shoucang = 2131886649;
    public static final int find_jiandanjieshaoxianidehuatineirong = 2131886650;
    public static final int find_jiaocheng = 2131886651;
    public static final int find_jingcaishuping = 2131886652;
    public static final int find_jinghua = 2131886653;
    public static final int find_jixutianjia = 2131886654;
    public static final int find_jubao = 2131886655;
    public static final int find_jubao_yuanyin = 2131886656;
    public static final int find_juchang_fabiao = 2131886657;
    public static final int find_juchang_shuruchuangzuoneirong = 2131886658;
    public static final int find_kaobeiyuan = 2131886659;
    public static final int find_keshangchuansanzhang = 2131886660;
    public static final int find_lahei = 2131886661;
    public static final int find_neirong = 2131886662;
    public static final int find_pinglun_number = 2131886663;
    public static final int find_post_detail = 2131886664;
    public static final int find_remen = 2131886665;
    public static final int find_remenshudan = 2131886666;
    public static final int find_rss_course = 2131886667;
    public static final int find_send_post = 2131886668;
    public static final int find_send_post_hint = 2131886669;
    public static final int find_setting_shangjin = 2131886670;
    public static final int find_shanchu = 2131886671;
    public static final int find_shoucang = 2131886672;
    public static final int find_shuodianshenme = 2131886673;
    public static final int find_shuoshuo = 2131886674;
    public static final int find_shupingxiangqing = 2131886675;
    public static final int find_shuruhuatibiaoti = 2131886676;
    public static final int find_shuyouzhuanlan = 2131886677;
    public static final int find_shuyuanjiaocheng = 2131886678;
    public static final int find_shuyuantieba = 2131886679;
    public static final int find_taolun = 2131886680;
    public static final int find_toupiao = 2131886681;
    public static final int find_touxiang = 2131886682;
    public static final int find_touyipiao = 2131886683;
    public static final int find_tupian = 2131886684;
    public static final int find_wanbenshu = 2131886685;
    public static final int find_wangluodaoru = 2131886686;
    public static final int find_weiguan = 2131886687;
    public static final int find_weinidehuatishezhitouxiang = 2131886688;
    public static final int find_with_books = 2131886689;
    public static final int find_wofabude = 2131886690;
    public static final int find_woshoucangde = 2131886691;
    public static final int find_xiexiatuijianliyouhuozhongcaoxinde = 2131886692;
    public static final int find_xinjiandingyue = 2131886693;
    public static final int find_xinjiandingyueyuan = 2131886694;
    public static final int find_yiguanzhu = 2131886695;
    public static final int find_yishoucang = 2131886696;
    public static final int find_yuedu = 2131886697;
    public static final int find_yuedutianshu = 2131886698;
    public static final int find_zhantieyuan = 2131886699;
    public static final int find_zhidi = 2131886700;
    public static final int find_zhiding = 2131886701;
    public static final int find_zuiduoguanlian = 2131886702;
    public static final int find_zuiniushudan = 2131886703;
    public static final int find_zuixin = 2131886704;
    public static final int find_zuozhe = 2131886705;
    /**
     * The rss entries jump far past the find entries. The entries between them belong to other
     * names in the same string type, not shown here.
     */
    public static final int rss_comment = 2131887204;
    /**
     * Each entry ending in tips is a separate string from the label it accompanies. Both must
     * exist for the pair to show.
     */
    public static final int rss_comment_tips = 2131887205;
    public static final int rss_course = 2131887206;
    public static final int rss_login_check_js = 2131887207;
    public static final int rss_login_check_js_tips = 2131887208;
    public static final int rss_login_ui = 2131887209;
    public static final int rss_login_ui_tips = 2131887210;
    public static final int rss_login_url = 2131887211;
    public static final int rss_login_url_tips = 2131887212;
    public static final int rss_r_articles = 2131887213;
    public static final int rss_r_articles_tips = 2131887214;
    public static final int rss_r_content = 2131887215;
    public static final int rss_r_content_tips = 2131887216;
    public static final int rss_r_date = 2131887217;
    public static final int rss_r_date_tips = 2131887218;
    public static final int rss_r_description = 2131887219;
    public static final int rss_r_description_tips = 2131887220;
    public static final int rss_r_image = 2131887221;
    public static final int rss_r_image_tips = 2131887222;
    public static final int rss_r_link = 2131887223;
    public static final int rss_r_link_tips = 2131887224;
    public static final int rss_r_next = 2131887225;
    public static final int rss_r_next_tips = 2131887226;
    public static final int rss_r_style = 2131887227;
    public static final int rss_r_style_tips = 2131887228;
    public static final int rss_r_title = 2131887229;
    public static final int rss_r_title_tips = 2131887230;
    public static final int rss_sort_url = 2131887231;
    public static final int rss_sort_url_tips = 2131887232;
    /**
     * Like every name in this group, this string has its own identifier, and its tips companion
     * follows it directly.
     */
    public static final int rss_source_concurrent_rate = 2131887233;
    public static final int rss_source_concurrent_rate_tips = 2131887234;
    public static final int rss_source_group = 2131887235;
    public static final int rss_source_group_tips = 2131887236;
    public static final int rss_source_http_header = 2131887237;
    public static final int rss_source_http_header_tips = 2131887238;
    public static final int rss_source_icon = 2131887239;
    public static final int rss_source_icon_tips = 2131887240;
    public static final int rss_source_name = 2131887241;
    public static final int rss_source_name_tips = 2131887242;
    public static final int rss_source_url = 2131887243;
    public static final int rss_source_url_tips = 2131887244;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$string() {
    }
}
