// Stand-in for XPopup's attach list (com.lxj:xpopup, not served): the texts as a PopupMenu at the
// anchor view, light or dark; picking a row calls the listener with its position and text.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.lxj.xpopup.interfaces.OnSelectListener

class AttachListPopupView(
  private val context: Context,
  private val anchor: View?,
  private val data: Array<String>,
  private val dark: Boolean,
  private val listener: OnSelectListener?,
) {
  var menu: PopupMenu? = null

  fun show(): AttachListPopupView {
    // With no anchor nothing is shown here; XPopup throws when neither an anchor view nor a touch
    // point is set.
    val view = anchor ?: return this
    val theme = if (dark) android.R.style.Theme_DeviceDefault else android.R.style.Theme_DeviceDefault_Light
    menu = PopupMenu(ContextThemeWrapper(context, theme), view, Gravity.END).apply {
      data.forEachIndexed { i, text -> menu.add(0, i, i, text) }
      setOnMenuItemClickListener { item ->
        listener?.onSelect(item.itemId, data[item.itemId])
        true
      }
      show()
    }
    return this
  }

  fun dismiss() {
    menu?.dismiss()
  }
}
