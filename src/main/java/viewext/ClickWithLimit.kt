package viewext

import android.view.View
import app.util3.ViewUtils

/**
 * A click listener that runs [onClick], and runs [onClickBefore] instead for a tap that comes
 * sooner than [interval] milliseconds after the last one that ran [onClick]: ViewUtils'
 * delayed click listener, for a typed view.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithLimit(interval: Long, onClickBefore: (T) -> Unit, onClick: (T) -> Unit) =
  ViewUtils.setDelayedClickListener(this, interval, { onClickBefore(it as T) }) { onClick(it as T) }
