package com.book.find;

/**
 * Mipmap resource identifiers; the value must match the compiled resource table.
 */
public final class R$mipmap {
    public static final int find_app_logo_round = 2131689472;

    /**
     * The private constructor keeps this class from being instantiated.
     */
    private R$mipmap() {
    }
}
