/*
 * Runnable that dispatches on [id], so one class serves four different posted actions.
 */
package androidx.camera.core.processing

import app.xupdate.XUpdateManager
import com.frame.plank.anr.AnrMonitor
import com.google.android.exoplayer2.source.dash.DashMediaSource

// Runs the task selected by [id] on [target]
class q_2(val target: Any, val id: Int) : Runnable {
    override fun run() {
        // Ids 0 and 2 need a matching target type, and case 1 ignores the target. Any other id,
        // such as 3 or -1, goes to DashMediaSource.
        when (id) {
            0 -> SurfaceProcessorNode.b(target as SurfaceProcessorNode)
            1 -> {
                XUpdateManager.updateRequest?.processListener?.onFinish()
                XUpdateManager.instance
            }
            2 -> (target as AnrMonitor).responded = true
            else -> DashMediaSource.a(target as DashMediaSource)
        }
    }
}
