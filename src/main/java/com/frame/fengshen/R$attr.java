package com.frame.fengshen;

/**
 * Resource ids for custom attributes. The three values here are the ones listed in
 * R$styleable.SourceInputView.
 */
public final class R$attr {
    public static final int input_hint = 2130969312;
    public static final int input_subTitle = 2130969313;
    public static final int input_title = 2130969314;

    /**
     * The private constructor stops instances. The class only holds constants.
     */
    private R$attr() {
    }
}
