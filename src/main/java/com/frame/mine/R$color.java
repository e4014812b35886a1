package com.frame.mine;

/**
 * Holds color resource IDs. They share type byte 0x06, so all values fall between 0x7F060000 and
 * 0x7F06FFFF.
 */
public final class R$color {
    /**
     * 2131100264 is 0x7F060268: type 0x06, entry 0x268 (616). The next fields count up by one in
     * name order.
     */
    public static final int mine_card_content_background_color = 2131100264;
    public static final int mine_line_color = 2131100265;
    public static final int mine_platform_bind_solid_color = 2131100266;
    public static final int mine_platform_bind_stroke_color = 2131100267;
    public static final int mine_platform_bind_text_color = 2131100268;
    public static final int mine_platform_unbind_solid_color = 2131100269;
    public static final int mine_platform_unbind_stroke_color = 2131100270;
    public static final int mine_platform_unbind_text_color = 2131100271;
    public static final int mine_vip_money_select_title_color = 2131100272;
    public static final int mine_vip_money_unselect_color = 2131100273;
    public static final int mine_vip_money_unselect_title_color = 2131100274;
    public static final int mine_vip_right_card_color = 2131100275;

    /**
     * The private constructor blocks instances, because the class only holds static constants.
     */
    private R$color() {
    }
}
