/*
 * Holds stateless helpers for screens: a suspending wait, a countdown range, a shared cutout
 * adjuster, a download resume step and two route builders. The only shared value is the single
 * CutoutCheck that d returns to every caller. b counts downward with both ends included, so b(5,
 * 1) yields 5, 4, 3, 2, 1 and b(1, 5) yields nothing. i and j target the same path and differ only
 * in the key, url or html, that carries the content.
 */
package com.blankj.utilcode.util

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import app.model.StreamFactory
import app.router.RouteRequest
import java.io.File
import kotlinx.coroutines.delay

/**
 * Small helpers the screens share: a suspending pause, a countdown range, the display-cutout
 * check of full-screen pages, the resume point of a download, and the routes of the page that
 * shows a web address or a text.
 */
object e_2 {

  /** Route of the page that shows a web address or an html text under a title. */
  const val WEB_PAGE_PATH = "/plank/web"

  private val cutoutCheck = CutoutCheck()

  /** Suspends the caller for the given milliseconds. */
  @JvmStatic
  suspend fun a(millis: Long) {
    // delay does not block the thread, and it ends with CancellationException if the caller's
    // coroutine is cancelled.
    delay(millis)
  }

  /** The seconds of a countdown, from [from] down to [to], both included. */
  @JvmStatic
  fun b(from: Int, to: Int): IntProgression = from downTo to

  @JvmStatic
  fun d(): CutoutCheck = cutoutCheck

  /**
   * Resumes a download into a file already partly written: with [resume] set, the request asks
   * only for the bytes after those the target file holds.
   */
  @JvmStatic
  fun f(request: StreamFactory, target: Any?, resume: Boolean?) {
    if (resume != true) return
    // A File or a path string is accepted; any other type, or null, returns with no change.
    val file = when (target) {
      is File -> target
      is String -> File(target)
      else -> null
    } ?: return
    // A missing or empty file has nothing to resume from, so openStream is not called.
    if (file.exists() && file.length() > 0) {
      // The length is the offset: 4096 bytes on disk give openStream(4096).
      request.openStream(file.length())
    }
  }

  /** Route of the web page showing [url] under [title]. */
  @JvmStatic
  fun i(title: String?, url: String?): RouteRequest {
    val request = RouteRequest(WEB_PAGE_PATH)
    request.putString("title", title)
    request.putString("url", url)
    return request
  }

  /** Route of the page showing the html text [html] under [title]. */
  @JvmStatic
  fun j(title: String?, html: String?): RouteRequest {
    val request = RouteRequest(WEB_PAGE_PATH)
    request.putString("title", title)
    request.putString("html", html)
    return request
  }

  /** Lets a full-screen page draw into the display cutout (notch) area where the device has one. */
  class CutoutCheck {

    fun check(activity: Activity?) {
      val window = activity?.window ?: return
      // layoutInDisplayCutoutMode exists from API 28 (P) on; older devices keep their default.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // The attributes are read, changed and set back, since only setting them makes the window
        // apply the new mode.
        val params = window.attributes
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = params
      }
    }
  }
}
