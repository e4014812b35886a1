package com.frame.mine;

/**
 * Holds animation resource IDs. The fields are compile-time constants, so their values are copied
 * into each class that reads them. Code that uses them must be recompiled whenever these values
 * change.
 */
public final class R$anim {
    /**
     * An ID packs package, type and entry into one int. For example, 2130772009 is 0x7F010029:
     * package 0x7F, type 0x01, entry 0x29 (41).
     */
    public static final int mine_login_shake = 2130772009;
    public static final int mine_login_shake_interpolator = 2130772010;

    /**
     * The private constructor blocks instances, because the class only holds static constants.
     */
    private R$anim() {
    }
}
