package com.book.find;

/**
 * Resource identifiers for array resources; the values must match the compiled resource table.
 */
public final class R$array {
    public static final int find_emojis = 2130903041;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private R$array() {
    }
}
