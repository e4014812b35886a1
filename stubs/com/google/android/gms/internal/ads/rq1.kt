// Stands in for a listener of the ad library's request helper (an R8 name of Google Mobile Ads
// internals, served by no registry). e keeps the kind of the last response: 2 for an answer, 3
// for a blocked one.
package com.google.android.gms.internal.ads

open class rq1 {
  companion object {
    @JvmField
    var e: Int = 0
  }
}
