/*
 * Both methods lock the same instance, so adds and a clear from different threads never
 * interleave.
 */
package com.brivotor.frame.coroutine

import com.dorvilin.base.ext.ScopedJob

/** The running tasks of one search; [clear] cancels them all. */
class CompositeCoroutine {

    private val tasks = arrayListOf<ScopedJob<*>>()

    @Synchronized
    fun add(task: ScopedJob<*>) {
        tasks.add(task)
    }

    @Synchronized
    fun clear() {
        // Each job is cancelled before the list is emptied, so later adds start a fresh set.
        tasks.forEach { ScopedJob.cancelJob(it) }
        tasks.clear()
    }
}
