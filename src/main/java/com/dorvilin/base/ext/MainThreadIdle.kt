package com.dorvilin.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Written here (called by the web-book shelf, written nowhere): runs the block in this scope on the
 * main thread, as its twin, the film shelf, does with [mainScope]; a failure is dropped.
 */
fun CoroutineScope.doOnMainThreadIdle(block: suspend CoroutineScope.() -> Unit): Job = mainScope(block = block)
