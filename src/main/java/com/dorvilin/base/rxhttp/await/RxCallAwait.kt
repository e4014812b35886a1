/*
 * Bridges an OkHttp Call to coroutines: each variant suspends, installs a cancellation handler,
 * records the call in CallRegistry when the key is non-empty, then enqueues it with a callback
 * given the continuation.
 */
package com.dorvilin.base.rxhttp.await

import com.google.android.gms.internal.measurement.ka_2
import com.dorvilin.base.rxhttp.utils.CallRegistry
import g8.g1_2
import g8.j1_2
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

object RxCallAwait : g1_2 {

    /**
     * 创建等待体对象
     */
    @JvmStatic
    suspend fun <T> Call.await(param: AwaitImpl<T>): T = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation(AwaitCancelHandler(param, this))
        if (param.key.isNotEmpty()) CallRegistry.add(this, param.key)
        // Enqueued only after the cancel handler and registry entry are in place, so a fast
        // response cannot arrive before them.
        enqueue(AwaitCallback(param, cont))
    }

    /**
     * 创建等待体对象，取消与回调分别交给 SuspendAwaitCancelHandler、SuspendAwaitCallback 处理
     */
    @JvmStatic
    suspend fun <T> Call.suspendAwait(param: AwaitImpl<T>): T = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation(SuspendAwaitCancelHandler(param, this))
        if (param.key.isNotEmpty()) CallRegistry.add(this, param.key)
        enqueue(SuspendAwaitCallback(param, cont))
    }

    override fun zza_2(): Any? {
        // 先访问 j1_2.a_4，再返回 ka_2 提供的值
        j1_2.a_4
        return ka_2.b.zza().v()
    }
}
