package com.dorvilin.base.ext

import coroutine.CoroutineUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@JvmField
val mainScope = CoroutineUtils.createScope()

fun CoroutineScope.tryLaunch(
    error: ((Throwable) -> Unit)? = null,
    context: CoroutineContext = Dispatchers.Main,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start) {
    // Any Throwable from the block is caught, CancellationException included, so the error
    // callback can also receive cancellations.
    try {
        block()
    } catch (e: Throwable) {
        // With a null callback the failure is dropped and the Job still completes normally.
        error?.invoke(e)
    }
}


/**
 * Same as tryLaunch, but defaults to Dispatchers.IO.
 */
fun CoroutineScope.tryLaunchIO(
    error: ((Throwable) -> Unit)? = null,
    context: CoroutineContext = Dispatchers.IO,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start) {
    try {
        block()
    } catch (e: Throwable) {
        error?.invoke(e)
    }
}

/**
 * Launches the block on the main thread; a failure goes to error (or is dropped without one).
 */
fun CoroutineScope.mainScope(
    error: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = tryLaunch(error, Dispatchers.Main, block = block)

/**
 * Launches the block in the owner's lifecycle scope (cancelled when the owner is destroyed).
 */
fun lifecycleLaunch(owner: androidx.lifecycle.LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
  owner.lifecycleScope.launch(block = block)
