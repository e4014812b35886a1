package com.frame.plank;

/**
 * Holds XML resource IDs; permission_file_paths refers to an XML resource of file paths.
 */
public final class R$xml {
    public static final int permission_file_paths = 2132082690;

    private R$xml() {}
}
