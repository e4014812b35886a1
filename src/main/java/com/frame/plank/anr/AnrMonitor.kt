/*
 * Watches an activity for stalls using a background HandlerThread that reposts timeoutTask every
 * timeoutMillis. Each monitor registers itself as its activity's lifecycle observer. The first
 * resume starts WatchdogThread, which creates handler and arms the watch; later resumes re-arm and
 * reschedule; pause stops scheduling; destroy quits the looper and drops the thread. The run-state
 * flags are volatile because resetWatch runs on both the watchdog thread and the main thread.
 * AnrDumpWriter saves a stack to a timestamped file under crashDir, then shows
 * AnrConfirmDialogInit.
 */
package com.frame.plank.anr

import android.os.Handler
import android.os.Looper
import androidx.camera.camera2.internal.o2_2
import androidx.camera.camera2.internal.y0_2
import androidx.camera.core.processing.q_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util.ContextUtils
import app.util.DateTimeValue
import app.util.FileUtils
import com.dorvilin.base.ext.formatTime
import com.frame.plank.widget.ui.ActivityCommon
import app.common.AppUtils
import app.AppHolder
import activity.ActivityCheckHelper
import java.io.File
import app.util2.AppServices

class AnrMonitor(val activity: ActivityCommon) : LifecycleEventObserver {
    enum class LogLevel { V, D, I, W, E }

    // ========= 配置 =========
    val timeoutMillis = 1_000L           // 巡检间隔
    val threshold      = 5
    /**
     * Resolved lazily on first use, under the application's external cache directory.
     */
    val crashDir by lazy {
        val path = y0_2.b("anr", File.separator)
        File(AppHolder.application.externalCacheDir?.absolutePath, path)
    }

    // ========= 运行状态 =========
    var watchdogThread: WatchdogThread? = null
    /**
     * Set in WatchdogThread.onLooperPrepared and null until then, so scheduleCheck and the pause
     * branch do nothing before the thread is ready.
     */
    var handler: Handler? = null
    /**
     * resetWatch clears this, and ResetRunnable sets it again on the main thread.
     */
    @Volatile var armed = true
    @Volatile var reported = false
    @Volatile var ticks = 0
    @Volatile var paused = false

    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    val pauseCheck = q_2(this, 2)

    init {
        // Constructing a monitor is enough to start it: the next ON_RESUME starts the watchdog
        // thread.
        activity.lifecycle.addObserver(this)
    }

    val timeoutTask: Runnable = o2_2(this, 1)

    // 由子线程 Handler 延时触发下一轮检查
    fun scheduleCheck() {
        // Removing first keeps at most one pending check, so repeated calls restart the delay
        // instead of stacking checks.
        handler?.removeCallbacks(timeoutTask)
        handler?.postDelayed(timeoutTask, timeoutMillis)
    }

    /**
     * Called from the watchdog thread at start-up and from the main thread on each later resume.
     */
    fun resetWatch() {
        ticks = 0
        armed = false
        reported = false
        // 把“解除静默”放到主线程队尾，保证能真正执行
        mainHandler.post(ResetRunnable(this))
    }

    // ========= Auto hook =========
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                paused = false
                // A null thread means the first resume or a resume after destroy; the new thread
                // arms and schedules itself once its looper is prepared.
                if (watchdogThread == null) {
                    watchdogThread = WatchdogThread(this)
                    watchdogThread?.start()
                } else {
                    // 回到前台重新武装
                    resetWatch()
                    // The watch is re-armed before scheduling, so the next check starts from zero
                    // ticks.
                    scheduleCheck()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                paused = true
                // Pause cancels pending work on both threads; handler may still be null if the
                // watchdog looper is not ready yet.
                mainHandler.removeCallbacks(pauseCheck)
                handler?.removeCallbacks(timeoutTask)
            }
            Lifecycle.Event.ON_DESTROY -> {
                handler?.removeCallbacks(timeoutTask)
                // quitSafely lets messages that are already due run, then ends the looper, so the
                // HandlerThread's run returns.
                handler?.looper?.quitSafely()
                watchdogThread?.interrupt()
                // Cleared so that a later resume starts a fresh thread.
                watchdogThread = null
            }
            else -> {}
        }
    }

    /**
     * Writes the stack to crashDir in a file named by the current second. Then, if the current
     * activity is alive and an ActivityCommon, it shows the stall dialog on the monitored
     * activity.
     */
    class AnrDumpWriter(
        private val monitor: AnrMonitor,
        private val stack : String): () -> Unit{
        override fun invoke() {
            // 写入文件
            val file = File(
                monitor.crashDir,
                "${formatTime(DateTimeValue.instance.now(),"yyyy-MM-dd-HH-mm-ss")}.txt"
            )
            FileUtils.createFile(file.absolutePath)
            AppServices.writeText(file, stack)

            //显示弹窗
            val activity = ActivityCheckHelper.instance.currentActivity
            if (ContextUtils.isActivityAlive(activity)) {
                if (activity is ActivityCommon) {
                    // Looper.loop blocks this thread until its looper quits, which
                    // QuitAndExitAction does before exiting.
                    Looper.prepare();
                    val dialogInit = AnrConfirmDialogInit;
                    AppUtils.showActivityDialog(monitor.activity,dialogInit);
                    Looper.loop();
                }
            }
        }
    }
}
