/*
 * Re-arms the monitor; resetWatch posts it to the main thread.
 */
package com.frame.plank.anr

class ResetRunnable(val monitor: AnrMonitor) : Runnable {
    override fun run() {
        monitor.armed = true
    }
}
