/*
 * Application-wide lifecycle callbacks that act only on activity creation. For each
 * ActivityCommon, they build an AnrMonitor, which also attaches it to that activity, and upload
 * any stall files left in its crashDir on the main scope.
 */
package com.frame.plank.anr

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.mainScope
import com.frame.plank.widget.ui.ActivityCommon
import java.io.File

class AnrWatchCallbacks: Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        if (activity is ActivityCommon){
            val monitor = AnrMonitor(activity)
            val crashDir = monitor.crashDir
            // listFiles returns null when the directory is missing or unreadable, so this falls
            // back to an empty array.
            val files = crashDir.listFiles() ?: emptyArray<File>()
            if (crashDir.exists() && files.isNotEmpty()) {
                mainScope.launch {
                    UploadAnrFilesCoroutine( files,monitor)
                }
            }
        }

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }
}
