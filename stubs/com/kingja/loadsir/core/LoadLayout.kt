// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): the layout that holds the
// registered view and the state view shown over it.
package com.kingja.loadsir.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class LoadLayout(context: Context) : FrameLayout(context) {

  private var content: View? = null
  private var stateView: View? = null

  fun setContent(view: View) {
    content = view
    addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }

  /**
   * Shows the state view in place of the content; null shows the content again.
   */
  fun showState(view: View?) {
    stateView?.let { removeView(it) }
    stateView = view
    if (view != null) {
      (view.parent as? ViewGroup)?.removeView(view)
      addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    content?.visibility = if (view == null) View.VISIBLE else View.INVISIBLE
  }
}
