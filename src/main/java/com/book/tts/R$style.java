package com.book.tts;

/**
 * Holds style ids used for notification text.
 */
public final class R$style {
    public static final int notification_info = 2131952710;
    public static final int notification_title = 2131952711;

    private R$style() {
    }
}
