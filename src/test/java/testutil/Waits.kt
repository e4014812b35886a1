/*
 * A polling helper for Robolectric's main looper.
 */
package testutil

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [check] holds, at most [tries] rounds with 10 ms of wall time between them; with
 * [stepMs] each round also moves the looper's clock on that far, so delayed tasks and frames run.
 */
fun waitUntil(tries: Int, stepMs: Long, check: () -> Boolean) {
    repeat(tries) {
        // With stepMs 0, only tasks already due run; the clock does not move.
        if (stepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        else shadowOf(Looper.getMainLooper()).idle()
        // When check never holds within tries rounds, the function returns without failing, so the
        // caller must assert afterwards.
        if (check()) return
        Thread.sleep(10)
    }
}
