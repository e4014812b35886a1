/*
 * Sets the chapter ad map entry for its size key to true.
 */
package com.frame.book.reader.audio

public class MarkSizeShownLambda(
    private val size: Int
) : () -> Unit {
    override fun invoke() {
        AudioAdTimer.chapterAdMap[size] = true
    }
}
