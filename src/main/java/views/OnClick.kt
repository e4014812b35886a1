package views

import android.view.View
import viewext.click

/** A tap handler that ignores taps within 500 ms of the last (viewext.click under the name its callers use). */
fun <T : View> T.onClick(action: (T) -> Unit) = click(block = action)
