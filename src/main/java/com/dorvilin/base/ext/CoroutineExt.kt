package com.dorvilin.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** `mainScope` in the Java form some callers use: `CoroutineExt.mainScope(scope, error, block, mask)`. */
object CoroutineExt {
  /** Launches [block] on the main thread in [scope]; [mask] is the compiler's default-argument mask (unused). */
  @Suppress("UNUSED_PARAMETER")
  fun mainScope(
    scope: CoroutineScope,
    error: ((Throwable) -> Unit)?,
    block: suspend CoroutineScope.() -> Unit,
    mask: Int
  ): Job = scope.mainScope(error, block)
}
