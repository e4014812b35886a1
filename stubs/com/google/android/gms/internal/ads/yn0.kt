// Stand-in for Play Core's provider of the update manager (see AppUpdate.kt in
// com/google/android/play/core/appupdate): it hands out the stand-in manager.
package com.google.android.gms.internal.ads

import android.content.Context
import com.google.android.play.core.appupdate.b_2

class yn0(context: Context, kind: Int) {
  private val manager = b_2()

  fun zza(): Any = manager
}
