// Stands in for the Huawei HMS tasks library (not served here): a task that is already done,
// either with a result or with a failure, and tells each listener added afterwards. The listener
// interfaces are Java, as callers override them with and without nullable parameters.
package com.huawei.hmf.tasks

class Task<TResult> private constructor(
    private val result: TResult?,
    private val exception: Exception?
) {
    val isSuccessful: Boolean get() = exception == null

    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) listener.onSuccess(result as TResult)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        if (exception != null) listener.onFailure(exception)
        return this
    }

    fun addOnCanceledListener(listener: OnCanceledListener): Task<TResult> = this

    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)
        fun <T> forException(e: Exception): Task<T> = Task(null, e)
    }
}
