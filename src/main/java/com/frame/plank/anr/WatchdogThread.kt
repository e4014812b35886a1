/*
 * A HandlerThread that, once its looper exists, gives the monitor a handler on it, arms the watch
 * and schedules the first check.
 */
package com.frame.plank.anr

import android.os.Handler
import android.os.HandlerThread

class WatchdogThread(val monitor: AnrMonitor) : HandlerThread("AnrMonitor") {
    override fun onLooperPrepared() {
        monitor.handler = Handler(monitor.watchdogThread!!.looper)
        monitor.resetWatch()
        monitor.scheduleCheck()
    }
}
