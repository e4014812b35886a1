// Stand-in for XPopup's builder (com.lxj:xpopup, not served): only the attach list the app builds, a
// menu of texts shown at an anchor view (the platform's PopupMenu) that reports the picked row.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

class XPopup {
  class Builder(private val context: Context?) {
    private var dark = false
    private var anchor: View? = null

    fun isDarkTheme(dark: Boolean): Builder = apply { this.dark = dark }

    fun atView(view: View?): Builder = apply { anchor = view }

    /** The rows' icons ([iconIds]) are not drawn. */
    fun asAttachList(data: Array<String>, iconIds: IntArray?, listener: OnSelectListener?): AttachListPopupView =
      AttachListPopupView(context ?: anchor!!.context, anchor, data, dark, listener)
  }
}
