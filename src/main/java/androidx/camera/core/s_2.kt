/*
 * Wraps a task for the update manager; ids other than 2 do nothing.
 */
package androidx.camera.core

import app.xupdate.XUpdateManager
import app.xupdate.model.DownloadFile

/**
 * Runs the task selected by [id] on the main thread; 2: the update's APK download has finished
 * into [arg] (a DownloadFile), which closes the progress and hands the file to the listener.
 */
class s_2(val id: Int, val target: Any, val arg: Any?) : Runnable {
  override fun run() {
    when (id) {
      2 -> try {
        XUpdateManager.updateRequest?.updateListener?.let {
          it.onFinish()
          it.onDownloadSuccess(arg as DownloadFile)
        }
        XUpdateManager.logger.log("KitNotifyTask=onDownloadSuccess")
      } finally {
        // Runs even when a listener throws or arg is not a DownloadFile, so this path always
        // clears the flag.
        XUpdateManager.initialized = false
      }
    }
  }
}
