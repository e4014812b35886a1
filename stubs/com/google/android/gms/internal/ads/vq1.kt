// Stands in for the ad library's request helper (an R8 name of Google Mobile Ads internals,
// served by no registry). There is no ad service here, so no response is ever queued in d; b
// records the events it is told about.
package com.google.android.gms.internal.ads

import android.content.Context
import java.util.concurrent.LinkedBlockingQueue

class vq1(
  context: Context,
  @JvmField val placementType: Int,
  @JvmField val format: String,
  @JvmField val src: String,
  @JvmField val listener: rq1,
) {
  @JvmField
  val d = LinkedBlockingQueue<zzfml>()

  @JvmField
  val g: Long = System.currentTimeMillis()

  @JvmField
  val events = ArrayList<Int>()

  fun b(code: Int, startTime: Long, error: Throwable?) {
    events.add(code)
  }
}
