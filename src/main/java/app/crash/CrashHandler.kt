/*
 * Handles uncaught exceptions by posting them to Bugly and, outside the test app, also to
 * Crashlytics, then runs the base handler and ends the process. The Crashlytics path looks up the
 * component on the default Firebase app and queues a report task on the core's background worker.
 */
package app.crash

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport
import app.util2.AppServices
import crashcore.CrashlyticsCore
import crashcore.ExceptionRunnable
import crashcore.TaskWrapper
import crashlytics.CrashlyticsComponent
import firebase.FirebaseApp
import kotlin.system.exitProcess

class CrashHandler(application: Application) : app.util.CrashHandler(application) {

    override fun uncaughtException(thread: Thread, e: Throwable) {

            CrashReport.postCatchedException(e,thread)
        if (!BookListenImpl.isTestApp) {
            // Exceptions whose class name appears in the list built from the OutOfMemoryError name
            // skip Crashlytics.
            if (!AppServices.listOfElements("java.lang.OutOfMemoryError").contains(e.javaClass.name)) {
                // Record the exception in Crashlytics
                val firebaseApp = FirebaseApp.getInstance()
                firebaseApp.checkNotDeleted()
                // A missing component throws here, before the base handler is reached.
                val crashlytics = firebaseApp.components.get(CrashlyticsComponent::class.java) as CrashlyticsComponent?
                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                val core: CrashlyticsCore = crashlytics.core.controller
                val currentThread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val runnable = ExceptionRunnable(core, timestamp, e, currentThread)
                core.backgroundWorker.submit(TaskWrapper(runnable))
            }
        }
        super.uncaughtException(thread, e)
        // Exits with status 0 even if the base handler returns.
        exitProcess(0)

    }

}
