package com.frame.plank.http

class ResultWrapper<out T>(@PublishedApi internal val value: Any?) {

    /**
     * Equality and hash come from the wrapped exception, so two failures with equal exceptions
     * compare equal.
     */
    internal class Failure(
        exception: RuntimeException
    ) {
        @JvmField
        val exception: Throwable = exception

        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    internal class Success

    /** The value while it is still being fetched. */
    internal class Loading

    /** Hands the value to the block its state calls for: loading, failure, or the value itself. */
    @Suppress("UNCHECKED_CAST")
    suspend fun analyze(
        onSuccess: suspend (T) -> Unit,
        onLoading: suspend () -> Unit = {},
        onFail: suspend (Throwable) -> Unit = {}
    ) {
        when (val v = value) {
            is Loading -> onLoading()
            is Failure -> onFail(v.exception)
            else -> onSuccess(v as T)
        }
    }
}
