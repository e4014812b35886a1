/*
 * Wraps a replayed click as a no-argument function so it can be passed as the callback of the
 * collaboration-code check.
 */
package com.frame.fengshen.fragment.source.edit

import android.view.View
import com.frame.fengshen.R
import com.frame.fengshen.widget.SourceInputView

/**
 * Runs once the collaboration code is accepted: taps the input's content again, so the edit box
 * the user asked for opens now that editing is allowed.
 */
class ContentClickAction(private val inputView: SourceInputView) : () -> Unit {
    override fun invoke() {
        // Does nothing if the view has no tvContent; otherwise runs the listener set through
        // setContentClick.
        inputView.findViewById<View>(R.id.tvContent)?.performClick()
    }
}
