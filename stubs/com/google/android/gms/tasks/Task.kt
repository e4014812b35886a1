// Stands in for the Google Play services tasks library (not served here): a finished task holding
// a result or the error that reading the result throws.
package com.google.android.gms.tasks

class Task<T> private constructor(private val value: T?, private val exception: Exception?) {

    val isSuccessful: Boolean get() = exception == null

    val result: T?
        get() {
            // Unlike the library, thrown unwrapped, not in RuntimeExecutionException.
            if (exception != null) throw exception
            return value
        }

    companion object {
        fun <T> forResult(value: T): Task<T> = Task(value, null)
        fun <T> forException(e: Exception): Task<T> = Task(null, e)
    }
}
