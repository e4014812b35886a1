/*
 * Click listener that picks its action by kind: 0 sets the helper's reader spacing to 2.5 and runs
 * the UI refresh callback; any other kind passes the source-info fragment and a
 * ShowTipDialogAction built from the string payload to le_2.l.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.fengshen.fragment.source.edit.FragmentBaseSourceInfo
import com.frame.fengshen.fragment.source.edit.ShowTipDialogAction
import com.google.android.gms.internal.ads.le_2

class TaggedClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Target and payload must match the kind, or these casts throw ClassCastException.
                val helper = target as BookSettingDialogHelper
                val setUI = payload as () -> Unit
                helper.reader.pageLoader().spaceSize = 2.5
                setUI.invoke()
            }
            else -> {
                val info = target as FragmentBaseSourceInfo
                val s = payload as String
                le_2.l(info, ShowTipDialogAction(info, s))
            }
        }
    }
}
