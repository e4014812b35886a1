package com.book.tts;

/**
 * Holds view ids for the notification layouts. Some are assigned in the static block, so they are
 * not inlined as constants.
 */
public final class R$id {
    public static final int btn_next;
    public static final int btn_play_pause;
    public static final int btn_prev;
    public static final int img_notifyIcon = 2131362418;
    public static final int img_notifyPlayOrPause = 2131362419;
    public static final int iv_icon = 2131362595;
    public static final int ll_custom_button = 2131362859;
    public static final int ll_custom_button2 = 2131362860;
    public static final int tv_subtitle;
    public static final int tv_title = 2131363932;
    public static final int txt_notifyArtistName = 2131363935;
    public static final int txt_notifySongName = 2131363936;

    static {
        btn_next = 2131362024;
        btn_play_pause = 2131362027;
        btn_prev = 2131362028;
        tv_subtitle = 2131363930;
    }

    private R$id() {
    }
}
