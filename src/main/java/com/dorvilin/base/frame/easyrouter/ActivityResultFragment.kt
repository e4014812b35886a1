/*
 * Keeps one ResultListener and turns the activity-result callback into a RouteResult for it. The
 * listener is cleared before the call, so it sees only the first result of a start.
 */
package com.dorvilin.base.frame.easyrouter

import android.content.Intent
import androidx.fragment.app.Fragment
import app.router.ResultListener
import app.router.RouteResult

/**
 * View-less fragment the router adds to an activity to start a route for a result; the result
 * goes to the listener set before the start.
 */
class ActivityResultFragment : Fragment() {

  private var listener: ResultListener? = null

  fun setActivityResultListener(listener: ResultListener?) {
    this.listener = listener
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // One start has one result: the host activity may hand the same result on again.
    val current = listener ?: return
    // Cleared before onResult runs, so a listener that sets a new one from inside onResult keeps
    // it.
    listener = null
    current.onResult(RouteResult(requestCode, resultCode, data))
  }
}
