package com.book.find;

/**
 * Style resource identifiers, applied to views or tab items by identifier.
 */
public final class R$style {
    public static final int find_TabCommonItemStyle = 2131952705;
    public static final int find_TabItemStyle = 2131952706;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$style() {
    }
}
