package com.book.find;

/**
 * Layout resource identifiers passed to inflation calls. The values follow name order within the
 * layout type, so new layouts renumber the entries after them.
 */
public final class R$layout {
    /**
     * Callers get these values inlined at compile time, so stale callers keep the old numbers
     * until they are rebuilt.
     */
    public static final int find_activity_rss_articles = 2131558662;
    public static final int find_activity_rss_read = 2131558663;
    public static final int find_activity_rss_source = 2131558664;
    public static final int find_activity_rss_source_debug = 2131558665;
    public static final int find_activity_rss_source_edit = 2131558666;
    public static final int find_activity_send_forum_post = 2131558667;
    public static final int find_activity_user_home_page = 2131558668;
    public static final int find_book_score_detail_header = 2131558669;
    public static final int find_button_find_detail_add_friend = 2131558670;
    public static final int find_dialog_circle_detail_more = 2131558671;
    public static final int find_dialog_huifu = 2131558672;
    public static final int find_dialog_report = 2131558673;
    public static final int find_dialog_report_item = 2131558674;
    public static final int find_dialog_search_topic = 2131558675;
    public static final int find_dialog_send_book_circle_reward = 2131558676;
    public static final int find_fragment_book_score_detail = 2131558677;
    public static final int find_fragment_column_detail = 2131558678;
    public static final int find_fragment_find = 2131558679;
    public static final int find_fragment_forum_detail = 2131558680;
    public static final int find_fragment_forum_post = 2131558681;
    public static final int find_fragment_recommend_detail = 2131558682;
    public static final int find_fragment_rss_articles = 2131558683;
    public static final int find_fragment_send_book_circle_reward = 2131558684;
    public static final int find_fragment_send_book_circle_reward_input = 2131558685;
    public static final int find_fragment_send_discuss = 2131558686;
    public static final int find_fragment_send_recommend_book = 2131558687;
    public static final int find_fragment_send_subject_article = 2131558688;
    public static final int find_fragment_send_topic = 2131558689;
    public static final int find_fragment_subject_article_detail = 2131558690;
    public static final int find_fragment_topic_detail = 2131558691;
    public static final int find_fragment_topic_discuss_detail = 2131558692;
    public static final int find_item_best_book_list = 2131558693;
    public static final int find_item_best_recommend_tab = 2131558694;
    public static final int find_item_book_find_recommend_detail_header = 2131558695;
    public static final int find_item_book_find_subject_article_detail = 2131558696;
    public static final int find_item_chat_emoji = 2131558697;
    public static final int find_item_column_detail_header = 2131558698;
    public static final int find_item_detail_comment = 2131558699;
    public static final int find_item_detail_comment_child = 2131558700;
    public static final int find_item_detail_title = 2131558701;
    public static final int find_item_discuss = 2131558702;
    public static final int find_item_find_column = 2131558703;
    public static final int find_item_find_subject_article = 2131558704;
    public static final int find_item_forum_detail_header = 2131558705;
    public static final int find_item_forum_post = 2131558706;
    public static final int find_item_my_collect_subject = 2131558707;
    public static final int find_item_my_collect_subject_article = 2131558708;
    public static final int find_item_my_post_circle = 2131558709;
    public static final int find_item_my_post_discuss = 2131558710;
    public static final int find_item_my_post_preview_shudan = 2131558711;
    public static final int find_item_my_post_preview_shuoshuo = 2131558712;
    public static final int find_item_my_post_preview_shuping = 2131558713;
    public static final int find_item_my_post_preview_subject = 2131558714;
    public static final int find_item_my_post_preview_subject_article = 2131558715;
    public static final int find_item_my_post_preview_topic = 2131558716;
    public static final int find_item_my_post_recommend = 2131558717;
    public static final int find_item_my_post_shuping = 2131558718;
    public static final int find_item_my_post_topic = 2131558719;
    public static final int find_item_official_best_recommend = 2131558720;
    public static final int find_item_post_comment = 2131558721;
    public static final int find_item_post_comment_child = 2131558722;
    public static final int find_item_recommend_detail_book = 2131558723;
    public static final int find_item_rss_article = 2131558724;
    /**
     * The numbered variants are separate layouts with their own identifiers. Code that picks one
     * by index must keep its index within the ones listed here.
     */
    public static final int find_item_rss_article_1 = 2131558725;
    public static final int find_item_rss_article_2 = 2131558726;
    public static final int find_item_rss_debug_log = 2131558727;
    public static final int find_item_rss_entry = 2131558728;
    public static final int find_item_rss_source = 2131558729;
    public static final int find_item_rss_source_edit = 2131558730;
    public static final int find_item_search_topic_result = 2131558731;
    public static final int find_item_select_picture = 2131558732;
    public static final int find_item_select_recommend_book = 2131558733;
    public static final int find_item_send_circle_hot_topic = 2131558734;
    public static final int find_item_subject_article_header = 2131558735;
    public static final int find_item_topic = 2131558736;
    public static final int find_item_topic_discuss_header = 2131558737;
    public static final int find_item_topic_list_info = 2131558738;
    public static final int find_panel_layout_chat_emoji = 2131558739;
    public static final int find_tab_best_recommend_book = 2131558740;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$layout() {
    }
}
