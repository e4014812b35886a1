package com.book.tts;

/**
 * Holds layout ids. notify_listen is set in the static block, so it is not a compile time
 * constant.
 */
public final class R$layout {
    public static final int notify_listen;
    public static final int view_notify_big_play = 2131558997;
    public static final int view_notify_play = 2131558998;

    static {
        notify_listen = 2131558905;
    }

    private R$layout() {
    }
}
