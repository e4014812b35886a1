package com.frame.plank;

/**
 * Each int[] lists the attribute IDs for one custom view, and each X_attr constant is an index
 * into that array. For example, BookCoverView[BookCoverView_nameTextSize] is BookCoverView[4],
 * which is 2130969624, the same value as R$attr.nameTextSize.
 */
public final class R$styleable {
    public static final int[] BookCoverView;
    public static final int BookCoverView_authorMarginTop = 0;
    public static final int BookCoverView_authorTextSize = 1;
    public static final int BookCoverView_nameMarginTop = 2;
    public static final int BookCoverView_nameSingleLine = 3;
    public static final int BookCoverView_nameTextSize = 4;
    public static final int[] BookNameView;
    public static final int BookNameView_bookNameTextSize = 0;
    public static final int[] ExpandableTextView;
    /**
     * The android framework attributes sort first by ID, so textSize sits at 0 and the custom
     * attributes start at index 4.
     */
    public static final int ExpandableTextView_android_lineSpacingExtra = 3;
    public static final int ExpandableTextView_android_text = 2;
    public static final int ExpandableTextView_android_textColor = 1;
    public static final int ExpandableTextView_android_textSize = 0;
    public static final int ExpandableTextView_collapseDrawable = 4;
    public static final int ExpandableTextView_collapseLines = 5;
    public static final int ExpandableTextView_collapseTipLabel = 6;
    public static final int ExpandableTextView_expandDrawable = 7;
    public static final int ExpandableTextView_expandTipLabel = 8;
    public static final int ExpandableTextView_expandable = 9;
    public static final int ExpandableTextView_tipMarginTop = 10;
    public static final int ExpandableTextView_tipPosition = 11;
    public static final int ExpandableTextView_tipsColor = 12;
    public static final int[] GeneralImageView;
    public static final int GeneralImageView_defImg = 0;
    public static final int GeneralImageView_disableImg = 1;
    public static final int GeneralImageView_pressedImg = 2;
    public static final int GeneralImageView_selectedImg = 3;
    public static final int[] LimitFrameLayout;
    public static final int LimitFrameLayout_maxHeight = 0;
    public static final int[] StarRatingBar;
    public static final int StarRatingBar_defaultStar = 0;
    public static final int StarRatingBar_defaultStarColor = 1;
    public static final int StarRatingBar_isIndicator = 2;
    public static final int StarRatingBar_offsetRating = 3;
    public static final int StarRatingBar_rating = 4;
    public static final int StarRatingBar_star = 5;
    public static final int StarRatingBar_starColor = 6;
    public static final int StarRatingBar_starGap = 7;
    public static final int StarRatingBar_starNum = 8;
    public static final int StarRatingBar_starSize = 9;
    public static final int StarRatingBar_starStep = 10;

    static {
        // The order of this array must match the index constants above, because TypedArray reads
        // by position. Reordering it without changing the indexes reads the wrong attributes.
        BookCoverView = new int[]{2130968643, 2130968644, 2130969622, 2130969623, 2130969624};
        BookNameView = new int[]{2130968831};
        // Every entry must stay in ascending ID order; the first four are framework attribute IDs,
        // which are lower than the app's own IDs.
        ExpandableTextView = new int[]{16842901, 16842904, 16843087, 16843287, 2130968948, 2130968950, 2130968951,
                2130969161, 2130969162, 2130969163, 2130970168, 2130970169, 2130970170};
        GeneralImageView = new int[]{2130969077, 2130969091, 2130969695, 2130969779};
        LimitFrameLayout = new int[]{2130969564};
        // There are eleven entries, matching the indexes 0 to 10 defined above.
        StarRatingBar = new int[]{2130969080, 2130969081, 2130969316, 2130969636, 2130969713, 2130969897, 2130969898,
                2130969899, 2130969900, 2130969901, 2130969902};
    }

    private R$styleable() {}
}
