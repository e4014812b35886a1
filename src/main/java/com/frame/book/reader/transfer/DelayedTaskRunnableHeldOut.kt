/*
 * Dispatches on a type code. Code 1 tells a job scheduler service that its job is done. Code 2
 * passes the dispatcher and a DRM event listener to the dispatcher's static b. Any other code
 * passes an f0_2 to the ad-insertion media source's static a. obj and arg must have the types each
 * branch casts them to, or the cast throws ClassCastException.
 */
package com.frame.book.reader.transfer

import android.app.job.JobParameters
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource
import com.google.common.collect.f0_2

/**
 * The branches of [DelayedTaskRunnable] that R8 merged in from libraries (the transport job
 * scheduler, ExoPlayer's DRM events and ad-insertion source). Nothing in the app posts them; they
 * stay here, out of the build, as they name library internals; this piece is deleted if they go
 * back into its `when`.
 */
internal fun DelayedTaskRunnable.onHeldOut(type: Int, obj: Any, arg: Any) {
        when (type) {
            1 -> {
                val mTarget = obj as JobInfoSchedulerService
                val params = arg as JobParameters
                // false asks the system not to reschedule the job.
                mTarget.jobFinished(params, false)
                return
            }
            2 -> {
                val dispatcher = obj as DrmSessionEventListener.EventDispatcher
                val arg = arg as DrmSessionEventListener
                DrmSessionEventListener.EventDispatcher.b(dispatcher, arg)
                return
            }
            else -> {
                val service = obj as ServerSideAdInsertionMediaSource
                val arg = arg as f0_2
                ServerSideAdInsertionMediaSource.a(service, arg)
                return
            }
        }
}
