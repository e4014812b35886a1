/*
 * Runs one scheduled block through a fixed sequence: optional retry hook, main block with optional
 * timeout, then result hook. Failures and timeouts are routed to the error hook. Each hook runs in
 * the caller's context plus its own, and runCatching swallows whatever the hook throws. The main
 * block instead runs in the job's own scope context. The finally step runs the cancel hook only
 * when the calling coroutine is no longer active.
 */
package com.dorvilin.base.ext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.CoroutineContext

/**
 * block returns Any, so the result hook receives the value untyped.
 */
internal class ExecuteInternalCoroutine(
    private val scopedJob: ScopedJob<Any>,
    private val context: CoroutineContext,
    private val block: suspend CoroutineScope.() -> Any
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val scope = scopedJob.scope
        try {
            try {
                // runCatching also swallows CancellationException from the retry hook. The
                // ensureActive that follows is what turns a cancelled caller into the
                // CancellationException branch.
                scopedJob.retryBlock?.let {
                    runCatching {
                        withContext(coroutineScope.coroutineContext + it.context) {
                            it.block.invoke(this)
                        }
                    }
                }
                coroutineScope.ensureActive()
                // A null, zero or negative timeout all skip withTimeout, so the block runs without
                // a limit.
                val timeoutMillis = scopedJob.timeoutMillis ?: 0L
                val result = withContext(scope.coroutineContext + this.context) {
                    // a missing timeout runs the block without a limit
                    if (timeoutMillis > 0) {
                        withTimeout(timeoutMillis) {
                            block.invoke(this)
                        }
                    } else {
                        block.invoke(this)
                    }
                }
                // A caller cancelled while the block ran throws here, so the result hook is
                // skipped.
                coroutineScope.ensureActive()
                scopedJob.resultHandler?.let {
                    if (coroutineScope.isActive) {
                        runCatching {
                            withContext(coroutineScope.coroutineContext + it.context) {
                                it.handler.invoke(this, result)
                            }
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // a timeout is reported to the error handler like any other error
                scopedJob.errorHandler?.let {
                    // TimeoutCancellationException subclasses CancellationException, so this catch
                    // must stay ahead of the generic one. Otherwise timeouts would be silently
                    // dropped instead of reported.
                    if (coroutineScope.isActive) {
                        runCatching {
                            withContext(coroutineScope.coroutineContext + it.context) {
                                it.handler.invoke(this, e)
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // cancellation ends the call without being rethrown
            } catch (e: Throwable) {
                // errors go to the error handler and are not rethrown
                if (coroutineScope.isActive) {
                    scopedJob.errorHandler?.let {
                        if (coroutineScope.isActive) {
                            runCatching {
                                withContext(coroutineScope.coroutineContext + it.context) {
                                    it.handler.invoke(this, e)
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            // The cancel block runs only once the caller has been cancelled, so a caller that
            // is still active skips it.
            if (!coroutineScope.isActive) {
                scopedJob.cancelBlock?.let {
                    runCatching {
                        // NonCancellable lets the cancel hook suspend. Without it, withContext on
                        // the already cancelled caller context would fail at once.
                        withContext(coroutineScope.coroutineContext + it.context + NonCancellable) {
                            it.block.invoke(this)
                        }
                    }
                }
            }
        }
    }
}
