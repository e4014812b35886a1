package com.dorvilin.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs the task on the main thread in this scope; a failure goes to error, or is dropped without
 * one (tryLaunch's rule).
 */
fun CoroutineScope.launchSafely(
    error: ((Throwable) -> Unit)? = null,
    task: suspend CoroutineScope.() -> Unit
): Job = tryLaunch(error, block = task)

/**
 * Runs the task in this scope, dropping its failure.
 */
fun CoroutineScope.launchTask(task: suspend CoroutineScope.() -> Unit): Job = tryLaunch(block = task)
