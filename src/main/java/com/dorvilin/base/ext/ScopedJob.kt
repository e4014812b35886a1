package com.dorvilin.base.ext

import coroutine.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Easy executor for coroutines that supports:
 *  - Completion callback
 *  - Error callback
 *  - Timeout callback
 *  - Cancel callback
 *  - Retry callback
 * @param scope the coroutine scope in which the [ScopedJob] is launched.
 * @param context the context in which [block] runs.
 * @param block the suspending block to be executed as a coroutine.
 * @see Job
 */
class ScopedJob<T>(
    @JvmField val scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {

    /**
     * Holds a result or error callback and the [context] it is executed in.
     */
    inner class HandlerWithContext<R>(
        @JvmField val context: CoroutineContext,
        @JvmField val handler: suspend CoroutineScope.(R) -> Unit
    )

    /**
     * Holds a timeout, cancel or retry block and the [context] it is executed in.
     */
    inner class BlockWithContext(
        @JvmField val context: CoroutineContext,
        @JvmField val block: suspend CoroutineScope.() -> Unit
    )

    /**
     * Launched on Main, so each callback is switched to its own context with withContext.
     */
    @JvmField
    val job: Job = scope.launch(Dispatchers.Main) {
        try {
            startBlock?.let {
                withContext(it.context) { it.block(this) }
            }
            val result = withContext(context) {
                // The timeout is read when the coroutine runs, so a timeoutMillis set right after
                // construction can still take effect. A null value means no limit.
                val timeout = timeoutMillis
                // Only the block is under the timeout. The result handler below is not limited by
                // it.
                if (timeout != null) withTimeout(timeout) { block() } else block()
            }
            // The result handler runs only after the block returns without throwing. If no handler
            // is set, the result is discarded.
            resultHandler?.let {
                withContext(it.context) { it.handler(this, result) }
            }
        } catch (e: TimeoutCancellationException) {
            timeoutBlock?.let {
                withContext(it.context) { it.block(this) }
            }
        } catch (e: CancellationException) {
            // Rethrowing lets a real cancellation end the coroutine, so cancelJob does not trigger
            // the error or retry callbacks.
            throw e
        } catch (e: Throwable) {
            // The error handler runs before the retry block, and both run in sequence on the same
            // failure.
            errorHandler?.let {
                withContext(it.context) { it.handler(this, e) }
            }
            retryBlock?.let {
                withContext(it.context) { it.block(this) }
            }
        } finally {
            // after a result, an error, a timeout or a cancellation alike
            finallyBlock?.let {
                withContext(NonCancellable + it.context) { it.block(this) }
            }
        }
    }

    @JvmField
    var resultHandler: HandlerWithContext<T>? = null

    @JvmField
    var errorHandler: HandlerWithContext<Throwable>? = null

    @JvmField
    var timeoutBlock: BlockWithContext? = null

    @JvmField
    var timeoutMillis: Long? = null

    @JvmField
    var cancelBlock: BlockWithContext? = null

    @JvmField
    var retryBlock: BlockWithContext? = null

    @JvmField
    var finallyBlock: BlockWithContext? = null

    @JvmField
    var startBlock: BlockWithContext? = null

    /** Cancels the job, as [cancelJob] does. */
    fun cancel() = cancelJob(this)

    /** Runs [block] with the result, in [context]. */
    fun onSuccess(context: CoroutineContext = Dispatchers.Main, block: suspend CoroutineScope.(T) -> Unit) =
        apply { setResultHandler(context, block) }

    /** Runs [block] when the job's block throws, in [context]. */
    fun onError(context: CoroutineContext = Dispatchers.Main, block: suspend CoroutineScope.(Throwable) -> Unit) =
        apply { setErrorHandler(context, block) }

    /**
     * Runs [block] before the job's block, in [context]; set it right after the job is made (the
     * job starts on the main thread's next turn).
     */
    fun onStart(context: CoroutineContext = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit) =
        apply { startBlock = BlockWithContext(context, block) }

    /** Runs [block] when the job ends, however it ends, in [context]. */
    fun onFinally(context: CoroutineContext = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit) =
        apply { finallyBlock = BlockWithContext(context, block) }

    /**
     * Sets the default timeout to be 30 seconds (30000 milliseconds).
     */
    fun resetTimeout() {
        // The value is in milliseconds, so 30000 means 30 seconds.
        timeoutMillis = 30000
    }

    /**
     * Sets the error [block] executed when the job's block throws.
     * @param context the specific [CoroutineContext] in which the [errorHandler] callback is
     *                executed.
     * @param block the content of the error callback.
     */
    fun setErrorHandler(
        context: CoroutineContext,
        block: suspend CoroutineScope.(Throwable) -> Unit
    ) {
        errorHandler = HandlerWithContext(context, block)
    }

    /**
     * Sets the complete [block] executed when the job's block returns a result.
     * @param context the specific [CoroutineContext] in which the [resultHandler] callback is
     *                executed.
     * @param block the content of the result callback.
     */
    fun setResultHandler(
        context: CoroutineContext,
        block: suspend CoroutineScope.(T) -> Unit
    ) {
        resultHandler = HandlerWithContext(context, block)
    }

    companion object {

        /**
         * The scope used when no [CoroutineScope] is given and for running cancel blocks.
         */
        @JvmField
        val defaultScope = CoroutineUtils.createScope()

        /**
         * Sets the timeout [block] of the [job] to be executed if the coroutine times out.
         * @param job the [ScopedJob] of which the [block] is to be set.
         * @param block the content to be executed on timeout.
         */
        @JvmStatic
        fun <T> setTimeoutBlock(job: ScopedJob<T>, block: suspend CoroutineScope.() -> Unit) {
            job.timeoutBlock = job.BlockWithContext(Dispatchers.Main, block)
        }

        /**
         * Sets the cancel [block] of the [job] to be executed after the job is cancelled
         * through [cancelJob].
         * @param job the [ScopedJob] of which the [block] is to be set.
         * @param block the content to be executed after cancelling.
         */
        @JvmStatic
        fun <T> setCancelBlock(job: ScopedJob<T>, block: suspend CoroutineScope.() -> Unit) {
            job.cancelBlock = job.BlockWithContext(Dispatchers.Main, block)
        }

        /**
         * Sets the retry [block] of the [job] to be executed after the error callback when the
         * coroutine has thrown.
         * @param job the [ScopedJob] of which the [block] is to be set.
         * @param block the content to be executed after an error.
         */
        @JvmStatic
        fun <T> setRetryBlock(job: ScopedJob<T>, block: suspend CoroutineScope.() -> Unit) {
            job.retryBlock = job.BlockWithContext(Dispatchers.Main, block)
        }

        /**
         * Sets the error [block] executed on the main dispatcher when the job's block throws.
         * @param job the [ScopedJob] of which the [block] is to be set.
         * @param block the content of the error callback.
         */
        @JvmStatic
        fun setErrorHandlerWithDefaultContext(
            job: ScopedJob<*>,
            block: suspend CoroutineScope.(Throwable) -> Unit
        ) {
            job.setErrorHandler(Dispatchers.Main, block)
        }

        /**
         * Sets the complete [block] executed on the main dispatcher when the job's block returns
         * a result.
         * @param job the [ScopedJob] of which the [block] is to be set.
         * @param block the content of the result callback.
         */
        @JvmStatic
        fun <T> setResultHandlerWithDefaultContext(
            job: ScopedJob<T>,
            block: suspend CoroutineScope.(T) -> Unit
        ) {
            job.setResultHandler(Dispatchers.Main, block)
        }

        /**
         * Cancels the [ScopedJob]'s [Job] in the caller thread, then runs the [cancelBlock],
         * if set, in the default scope.
         */
        @JvmStatic
        fun cancelJob(job: ScopedJob<*>) {
            // Cancellation is only requested here. The cancel block is launched separately in
            // defaultScope, so it still runs even though this job is cancelled.
            job.job.cancel()
            job.cancelBlock
                ?.let { cancel ->
                    defaultScope.launch {
                        withContext(cancel.context) {
                            cancel.block(this)
                        }
                    }
                }
        }

    }

    /**
     * A factory for creation of [ScopedJob] with specific [CoroutineScope] and [CoroutineContext].
     */
    object Factory {

        /**
         * Creates the [ScopedJob] with coroutine [scope] and [context] options.
         * @param scope the [CoroutineScope] in which the job is launched.
         * @param context the context in which the block runs.
         * @return the created [ScopedJob].
         */
        @JvmStatic
        fun <T> create(
            scope: CoroutineScope,
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): ScopedJob<T> = ScopedJob(scope, context, block)

        /**
         * Creates the [ScopedJob] whose block runs on [Dispatchers.IO].
         * @param scope the [CoroutineScope] in which the job is launched.
         * @return the created [ScopedJob].
         */
        @JvmOverloads
        @JvmStatic
        fun <T> create(scope: CoroutineScope = defaultScope, block: suspend CoroutineScope.() -> T): ScopedJob<T> {
            // Blocks go to IO by default, while the callbacks set through the companion helpers
            // run on Main.
            return create(scope, Dispatchers.IO, block)
        }

        /**
         * Creates the [ScopedJob] for a lifecycle scope; the block runs on [Dispatchers.Main]
         * unless another [context] is given.
         * @param scope the [CoroutineScope] in which the job is launched.
         * @param context the context in which the block runs.
         * @return the created [ScopedJob].
         */
        @JvmOverloads
        @JvmStatic
        fun <T> createForLifecycle(
            scope: CoroutineScope = defaultScope,
            context: CoroutineContext = Dispatchers.Main,
            block: suspend CoroutineScope.() -> T
        ): ScopedJob<T> {
            // Same as create(scope, context, block), but the context defaults to Main instead of
            // IO.
            return ScopedJob(scope, context, block)
        }

    }
}
