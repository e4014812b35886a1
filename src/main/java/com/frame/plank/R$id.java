package com.frame.plank;

/**
 * Holds view IDs used to find views in layouts; they are sorted by name, so the numbers are not
 * consecutive.
 */
public final class R$id {
    public static final int align_right = 2131361917;
    public static final int bannerAdView = 2131361945;
    public static final int blShade = 2131361963;
    public static final int bottom_center = 2131361970;
    public static final int bottom_end = 2131361971;
    public static final int bottom_start = 2131361975;
    public static final int cardContent = 2131362045;
    public static final int cardView = 2131362052;
    public static final int flTitle = 2131362337;
    public static final int hourWheel = 2131362390;
    public static final int image_view = 2131362408;
    public static final int ivBack = 2131362452;
    public static final int ivClose = 2131362479;
    public static final int ivCover = 2131362483;
    public static final int ivIcon = 2131362506;
    public static final int ivSelect = 2131362544;
    public static final int llCover = 2131362700;
    public static final int loading_view = 2131362864;
    public static final int minWheel = 2131362898;
    public static final int progressBar = 2131363007;
    public static final int rbCancel = 2131363081;
    public static final int rbClose = 2131363083;
    public static final int rbError = 2131363096;
    public static final int rbLevel = 2131363110;
    public static final int rlMidou = 2131363197;
    public static final int rvFile = 2131363233;
    public static final int rvItems = 2131363238;
    public static final int rvPath = 2131363246;
    public static final int swipeRefresh = 2131363399;
    public static final int text_view = 2131363454;
    public static final int toHuaWeiPay = 2131363478;
    public static final int toolBar = 2131363480;
    public static final int tvAlipay = 2131363506;
    public static final int tvAuthor = 2131363511;
    public static final int tvBookName = 2131363534;
    public static final int tvBookType = 2131363553;
    public static final int tvCancel = 2131363556;
    public static final int tvConfirm = 2131363573;
    public static final int tvEmpty = 2131363611;
    public static final int tvGooglePay = 2131363636;
    public static final int tvKSherPay = 2131363661;
    public static final int tvMessage = 2131363680;
    public static final int tvMidouBalance = 2131363684;
    public static final int tvName = 2131363689;
    public static final int tvPayPal = 2131363732;
    public static final int tvSure = 2131363819;
    public static final int tvText = 2131363829;
    public static final int tvTitle = 2131363845;
    public static final int tv_arrow = 2131363897;
    public static final int tv_content = 2131363901;
    public static final int tv_message = 2131363918;
    public static final int vDot = 2131363951;
    public static final int viewLine = 2131363964;
    public static final int view_empty = 2131363968;
    public static final int webView = 2131363981;

    private R$id() {}
}
