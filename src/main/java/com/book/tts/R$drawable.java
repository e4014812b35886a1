package com.book.tts;

/**
 * Holds resource ids for drawables. The values must match the generated resource table of the app,
 * or lookups return the wrong image or fail.
 */
public final class R$drawable {
    public static final int note_btn_close = 2131231444;
    public static final int notify_app_logo = 2131231456;
    public static final int notify_btn_dark_favorite_normal = 2131231457;
    public static final int notify_btn_dark_lyrics_normal = 2131231458;
    public static final int notify_btn_dark_next_pressed = 2131231459;
    public static final int notify_btn_dark_next_selector = 2131231460;
    public static final int notify_btn_dark_pause_normal = 2131231461;
    public static final int notify_btn_dark_pause_selector = 2131231462;
    public static final int notify_btn_dark_play_normal = 2131231463;
    public static final int notify_btn_dark_play_selector = 2131231464;
    public static final int notify_btn_dark_prev_pressed = 2131231465;
    public static final int notify_btn_dark_prev_selector = 2131231466;
    public static final int notify_btn_favorite_checked = 2131231467;
    public static final int notify_btn_light_favorite_normal = 2131231468;
    public static final int notify_btn_light_lyrics_normal = 2131231469;
    public static final int notify_btn_light_next_pressed = 2131231470;
    public static final int notify_btn_light_next_selector = 2131231471;
    public static final int notify_btn_light_pause_normal = 2131231472;
    /**
     * These three are assigned in the static block rather than inline, so they are not compile
     * time constants and other classes read them when they run.
     */
    public static final int notify_btn_light_pause_selector;
    public static final int notify_btn_light_play_normal = 2131231474;
    public static final int notify_btn_light_play_selector;
    public static final int notify_btn_light_prev_pressed = 2131231476;
    public static final int notify_btn_light_prev_selector = 2131231477;
    public static final int notify_btn_lyrics_checked = 2131231478;
    public static final int notify_small_notification;
    public static final int shape_round_black = 2131231581;

    static {
        notify_btn_light_pause_selector = 2131231473;
        notify_btn_light_play_selector = 2131231475;
        notify_small_notification = 2131231480;
    }

    /**
     * The private constructor stops instances; the class only holds constants.
     */
    private R$drawable() {
    }
}
