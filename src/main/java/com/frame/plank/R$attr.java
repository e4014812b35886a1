package com.frame.plank;

/**
 * Holds attribute IDs for custom views; the styleable arrays refer to these same numbers.
 */
public final class R$attr {
    /**
     * The values must match the entries in R$styleable, because lookups go by position in those
     * arrays.
     */
    public static final int authorMarginTop = 2130968643;
    public static final int authorTextSize = 2130968644;
    public static final int bookNameTextSize = 2130968831;
    public static final int collapseDrawable = 2130968948;
    public static final int collapseLines = 2130968950;
    public static final int collapseTipLabel = 2130968951;
    public static final int defImg = 2130969077;
    public static final int defaultStar = 2130969080;
    public static final int defaultStarColor = 2130969081;
    public static final int disableImg = 2130969091;
    public static final int expandDrawable = 2130969161;
    public static final int expandTipLabel = 2130969162;
    public static final int expandable = 2130969163;
    public static final int isIndicator = 2130969316;
    public static final int maxHeight = 2130969564;
    public static final int nameMarginTop = 2130969622;
    public static final int nameSingleLine = 2130969623;
    public static final int nameTextSize = 2130969624;
    public static final int offsetRating = 2130969636;
    public static final int pressedImg = 2130969695;
    public static final int rating = 2130969713;
    public static final int selectedImg = 2130969779;
    public static final int star = 2130969897;
    public static final int starColor = 2130969898;
    public static final int starGap = 2130969899;
    public static final int starNum = 2130969900;
    public static final int starSize = 2130969901;
    public static final int starStep = 2130969902;
    public static final int tipMarginTop = 2130970168;
    public static final int tipPosition = 2130970169;
    public static final int tipsColor = 2130970170;

    private R$attr() {}
}
