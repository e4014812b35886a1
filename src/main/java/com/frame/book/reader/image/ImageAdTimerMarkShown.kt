/*
 * Callback that sets its timer's stateMap entry for the given size to true.
 */
package com.frame.book.reader.image

class ImageAdTimerMarkShown(
    private val owner: ImageAdTimer,
    private val size: Int
) : Function0<Unit> {
    override fun invoke() {
        owner.stateMap[size] = true
    }
}
