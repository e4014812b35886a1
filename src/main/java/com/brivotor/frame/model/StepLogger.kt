/*
 * Lets one debug run at a time report lines to a single printer, filtering by source URL and
 * putting the elapsed time before step lines.
 */
package com.brivotor.frame.model

import kotlinx.coroutines.Job
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext

/**
 * The step logger of the source debuggers (book and film): one source runs at a time, only its
 * lines are reported, step lines carry the time since the run began, page texts go as they are.
 */
abstract class StepLogger<S>(private val normal: S) {

    /**
     * With no printer set, log returns at once.
     */
    private var printer: ((String, S) -> Unit)? = null

    // only lines of the source being debugged are reported
    @Volatile
    private var debugSource: String? = null

    private var startTime = System.currentTimeMillis()

    private var job: Job? = null

    private val timeFormat = SimpleDateFormat("[mm:ss.SSS]", Locale.getDefault())

    protected fun setPrinter(printer: ((String, S) -> Unit)?) {
        this.printer = printer
    }

    /**
     * Stops the current run's coroutine. With destroy, it also forgets the source and printer, so
     * later log calls print nothing until a new run starts.
     */
    fun cancelDebug(destroy: Boolean = false) {
        job?.cancel()
        job = null
        if (destroy) {
            debugSource = null
            printer = null
        }
    }

    fun log(sourceUrl: String?, msg: String? = "", print: Boolean = true, state: S = normal) {
        val cb = printer ?: return
        // Lines for any other source, or lines sent when no run has set a source, are dropped;
        // print false lets callers mute repeated lines.
        if (!print || debugSource == null || sourceUrl != debugSource) return
        val text = if (state == normal) {
            "${timeFormat.format(Date(System.currentTimeMillis() - startTime))} ${msg.orEmpty()}"
        } else {
            msg.orEmpty()
        }
        cb(text, state)
    }

    /** Runs one debug of the source at [src]; a failure is logged, then thrown on. */
    protected suspend fun debugRun(src: String, steps: suspend () -> Unit) {
        cancelDebug()
        debugSource = src
        startTime = System.currentTimeMillis()
        // Keeps the calling coroutine's Job so cancelDebug can stop this run; the previous run was
        // cancelled just above.
        job = coroutineContext[Job]
        try {
            steps()
        } catch (e: Exception) {
            // CancellationException is an Exception too, so a cancelled run is logged here before
            // it propagates.
            log(src, "⇒${e.localizedMessage}")
            throw e
        } finally {
            // a finished run leaves nothing for cancelDebug to stop
            job = null
        }
    }
}
