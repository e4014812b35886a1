package com.frame.book.reader.register

/**
 * How the reader keeps the screen on: not at all, for the user's own time, or always; stored by
 * ordinal, so the order stays.
 */
enum class ScreenOffMode {
    None, Diy, Always
}
