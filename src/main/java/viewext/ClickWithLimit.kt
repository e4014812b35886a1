package viewext

import android.view.View

/**
 * A click listener that runs [onClick], and runs [onClickBefore] instead for a tap that comes
 * sooner than [interval] milliseconds after the last one that ran [onClick].
 */
fun <T : View> T.clickWithLimit(interval: Long, onClickBefore: (T) -> Unit, onClick: (T) -> Unit) {
  var lastClick = 0L
  setOnClickListener {
    val now = System.currentTimeMillis()
    if (now - lastClick < interval) {
      onClickBefore(this)
    } else {
      lastClick = now
      onClick(this)
    }
  }
}
