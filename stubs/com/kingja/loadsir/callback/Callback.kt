// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): Callback, a page state (loading,
// error, empty) shown over a registered view. Only the members the app uses.
package com.kingja.loadsir.callback

import android.content.Context
import android.view.LayoutInflater
import android.view.View

abstract class Callback {

  /**
   * Called with the clicked state view when the user asks to load again.
   */
  fun interface OnReloadListener {
    fun onReload(v: View)
  }

  /**
   * The layout resource of this state.
   */
  protected abstract fun onCreateView(): Int

  private var rootView: View? = null

  /**
   * The state's view, inflated once per registered target.
   */
  fun getRootView(context: Context): View {
    return rootView ?: LayoutInflater.from(context).inflate(onCreateView(), null).also { rootView = it }
  }
}
