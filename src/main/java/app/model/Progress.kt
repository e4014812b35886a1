/*
 * Mutable progress record holding a progress value with current and total sizes; the no-argument
 * constructor leaves all three zero.
 */
package app.model

open class Progress {
    @JvmField
    var progress: Int = 0
    @JvmField
    var currentSize: Long = 0
    @JvmField
    var totalSize: Long = 0

    constructor(progress: Int, currentSize: Long, totalSize: Long) {
        this.progress = progress
        this.currentSize = currentSize
        this.totalSize = totalSize
    }

    constructor()
}
