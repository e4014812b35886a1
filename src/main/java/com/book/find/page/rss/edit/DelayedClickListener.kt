package com.book.find.page.rss.edit

import android.view.View
import com.base.durian.soon.R

/**
 * Click listener that lets one tap through per interval: the interval (ms) is the view's tag
 * under R.id.triggerDelayKey; taps closer together than that are dropped. A tap let through runs
 * [block] on the view, then [callback].
 */
class DelayedClickListener(
  private val view: View,
  private val kind: Int,
  private val block: (View) -> Unit,
  private val callback: ((View) -> Unit)?,
) : View.OnClickListener {

  private var lastClickTime = 0L

  override fun onClick(v: View) {
    val delay = (view.getTag(R.id.triggerDelayKey) as? Long) ?: 0L
    val now = System.currentTimeMillis()
    if (now - lastClickTime < delay) return
    lastClickTime = now
    block(v)
    callback?.invoke(v)
  }
}
