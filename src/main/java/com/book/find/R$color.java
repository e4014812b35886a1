package com.book.find;

/**
 * Color resource identifiers; each value must match the entry the resource build emitted.
 */
public final class R$color {
    /**
     * As compile-time constants these are inlined into callers, so changing a value means
     * recompiling every user.
     */
    public static final int find_bg_topic_detail = 2131099827;
    public static final int find_book_find_circle_comment_bg = 2131099828;
    public static final int find_book_store_add_bg = 2131099829;
    public static final int find_color_add_friend_text = 2131099830;
    public static final int find_common_card_bg = 2131099831;
    public static final int find_common_card_border = 2131099832;
    public static final int find_inner_card_bg = 2131099833;
    public static final int find_navigation_bottom = 2131099834;
    public static final int find_round_tab_bg = 2131099835;
    public static final int find_user_home_page_bg_color = 2131099836;
    public static final int find_user_home_page_head_end_color = 2131099837;
    public static final int find_user_home_page_head_start_color = 2131099838;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$color() {
    }
}
