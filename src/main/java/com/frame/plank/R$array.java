package com.frame.plank;

/**
 * Holds integer IDs of array resources; the values are fixed by the build, so do not edit them by
 * hand.
 */
public final class R$array {
    public static final int plank_birthMonth = 2130903042;
    public static final int plank_dayMonth_28 = 2130903043;
    public static final int plank_dayMonth_29 = 2130903044;
    public static final int plank_dayMonth_30 = 2130903045;
    public static final int plank_dayMonth_31 = 2130903046;

    private R$array() {}
}
