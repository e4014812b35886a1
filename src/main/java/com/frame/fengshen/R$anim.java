package com.frame.fengshen;

/**
 * Resource ids for animations. Code should reference these constants rather than copy the raw
 * values, which can change when resources are added or removed.
 */
public final class R$anim {
    public static final int fengshen_switcher_in_anim = 2130772005;
    public static final int fengshen_switcher_out_anim = 2130772006;

    /**
     * The private constructor stops instances. The class only holds constants.
     */
    private R$anim() {
    }
}
