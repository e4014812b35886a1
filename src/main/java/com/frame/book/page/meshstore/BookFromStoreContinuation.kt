/*
 * A continuation that drives FragmentSelectFromMeshStore.loadBookFromStore. Each resume saves the
 * result and ORs the sign bit into label, which keeps its lower bits. It then calls
 * loadBookFromStore again with itself and 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.frame.book.page.meshstore

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BookFromStoreContinuation(
    private val store: FragmentSelectFromMeshStore,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    private var result: Result<Any?>? = null
    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // 最高位标记本次为恢复调用
        this.label = this.label or Int.MIN_VALUE
        return FragmentSelectFromMeshStore.loadBookFromStore(store, 0, this)
    }
}
