package com.frame.fengshen;

/**
 * Resource ids for colors. The values are assigned in ascending order by name within this class,
 * so adding a color can shift the ids that follow it.
 */
public final class R$color {
    public static final int fengshen_book_source_color = 2131099821;
    public static final int fengshen_book_source_manager_group_name = 2131099822;
    public static final int fengshen_book_source_manager_source_type = 2131099823;
    public static final int fengshen_book_store_quick_sign_bg = 2131099824;
    public static final int fengshen_book_store_quick_text = 2131099825;
    public static final int fengshen_recommend_to_official_text_selector = 2131099826;

    /**
     * The private constructor stops instances. The class only holds constants.
     */
    private R$color() {
    }
}
