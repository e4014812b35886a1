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
}
