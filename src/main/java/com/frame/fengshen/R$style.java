package com.frame.fengshen;

/**
 * The style id to apply as a theme or style reference, for example to a TabLayout text appearance.
 */
public final class R$style {
    public static final int fengshen_tab_style = 2131952704;

    /**
     * The private constructor stops instances. The class only holds constants.
     */
    private R$style() {
    }
}
