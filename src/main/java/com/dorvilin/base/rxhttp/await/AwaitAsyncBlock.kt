package com.dorvilin.base.rxhttp.await

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 对await结构体截面调用async异步支持
 */
internal fun <T : Any> CoroutineScope.asyncAwait(
    source: IAwait<T>,
    context: CoroutineContext
) = async(context) { source.await(context) }
