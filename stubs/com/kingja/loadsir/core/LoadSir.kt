// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): the builder of page states and
// the registration of a view that can switch to them.
package com.kingja.loadsir.core

import android.view.View
import com.kingja.loadsir.callback.Callback

class LoadSir private constructor(private val callbacks: List<Callback>) {

  class Builder {
    private val callbacks = ArrayList<Callback>()

    fun addCallback(callback: Callback): Builder {
      callbacks.add(callback)
      return this
    }

    fun build(): LoadSir = LoadSir(callbacks.toList())
  }

  /**
   * Wraps the target view in a LoadLayout (in the target's place when it has a parent) and
   * returns the service that switches the layout between the target and the states.
   */
  @JvmOverloads
  fun register(target: View, listener: Callback.OnReloadListener? = null): LoadService<View> {
    val layout = LoadLayout(target.context)
    val parent = target.parent as? android.view.ViewGroup
    if (parent != null) {
      val index = parent.indexOfChild(target)
      val params = target.layoutParams
      parent.removeView(target)
      parent.addView(layout, index, params)
    }
    layout.setContent(target)
    // The states are fresh instances made by each class's no-argument constructor, so fields set
    // on the added callbacks are lost; LoadSir copies the added instances instead.
    val states = callbacks.map { it.javaClass.newInstance() }
    return LoadService(layout, states, listener)
  }
}
