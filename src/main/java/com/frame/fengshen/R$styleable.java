package com.frame.fengshen;

/**
 * Attribute sets for obtainStyledAttributes. The array lists attribute ids in the same order as
 * the index constants below, so the two must stay in step.
 */
public final class R$styleable {
    /**
     * These are the R$attr values for input_hint, input_subTitle and input_title, in that order.
     * For example, index 2 selects 2130969314, which is R$attr.input_title.
     */
    public static final int[] SourceInputView = {2130969312, 2130969313, 2130969314};
    /**
     * Pass these indexes to TypedArray getters, not the attribute ids. Each index is that
     * attribute's position in the array above.
     */
    public static final int SourceInputView_input_hint = 0;
    public static final int SourceInputView_input_subTitle = 1;
    public static final int SourceInputView_input_title = 2;

    /**
     * The private constructor stops instances. The class only holds constants.
     */
    private R$styleable() {
    }
}
