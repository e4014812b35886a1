// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): switches a registered view
// between its content and the page states.
package com.kingja.loadsir.core

import com.kingja.loadsir.callback.Callback

class LoadService<T>(
  val loadLayout: LoadLayout,
  private val callbacks: List<Callback>,
  private val listener: Callback.OnReloadListener?,
) {

  private fun state(type: Class<out Callback>): Callback =
    callbacks.firstOrNull { it.javaClass == type }
      ?: throw IllegalArgumentException("The Callback (${type.name}) is not added to LoadSir")

  /**
   * Runs on the calling thread; LoadSir moves a state change made off the main thread onto the
   * main thread.
   */
  fun showCallback(type: Class<out Callback>) {
    val view = state(type).getRootView(loadLayout.context)
    listener?.let { reload -> view.setOnClickListener { reload.onReload(it) } }
    loadLayout.showState(view)
  }

  fun showSuccess() {
    loadLayout.showState(null)
  }

  /**
   * Applies the transport to the state's view, for example its message or retry action.
   */
  fun setCallBack(type: Class<out Callback>, transport: Transport): LoadService<T> {
    transport.order(loadLayout.context, state(type).getRootView(loadLayout.context))
    return this
  }
}
