/*
 * Defines a suspendable result source: await produces the value, and awaitWithCallback awaits,
 * hands the value to an optional callback, then returns it, which is how the wrappers implement
 * collectAwait.
 */
package com.dorvilin.base.rxhttp.await

import java.io.IOException
import kotlin.coroutines.CoroutineContext
import org.json.JSONException

/**
 * 等待结构体接口，包含了await的实现逻辑
 */
interface IAwait<T : Any> {

    suspend fun await(context: CoroutineContext): T

    suspend fun awaitWithCallback(context: CoroutineContext, block: (suspend (T) -> Unit)?): T {
        val result = await(context)
        block?.invoke(result)
        return result
    }

    @Throws(IOException::class, JSONException::class)
    suspend fun collectAwait(block: (suspend (T) -> Unit)?, context: CoroutineContext): T
}
