/*
 * Progress record that can also carry a typed result, and whose toString lists all four fields.
 */
package app.model

/**
 * Progress增强泛型类，附带结果
 * @param T 结果类型
 */
class ProgressResult<T> : Progress {
    @JvmField
    var result: T? = null

    /**
     * Result-only constructor leaves progress and both sizes at zero.
     */
    constructor(result: T?) : super() {
        this.result = result
    }

    constructor(progress: Int, currentSize: Long, totalSize: Long) : super(
        progress,
        currentSize,
        totalSize
    ) {
        // Progress-only constructor leaves the result null.
        result = null
    }

    override fun toString(): String {
        return "ProgressT{" +
                "progress=" + progress +
                ", currentSize=" + currentSize +
                ", totalSize=" + totalSize +
                ", result=" + result +
                '}'
    }
}
