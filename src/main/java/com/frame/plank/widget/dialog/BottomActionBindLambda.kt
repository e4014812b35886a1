package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogBottomActionBinding

/**
 * Binds the bottom action view by delegating to SpeechErrorLogger.bindBottomAction with the owner;
 * the fragment argument is unused.
 */
class BottomActionBindLambda(private val owner: SpeechErrorLogger) : Function2<PlankDialogBottomActionBinding, NiceDialogFragment<PlankDialogBottomActionBinding>, Unit> {
    override fun invoke(viewBinding: PlankDialogBottomActionBinding, fragment: NiceDialogFragment<PlankDialogBottomActionBinding>) {
        SpeechErrorLogger.bindBottomAction(owner, viewBinding)
    }
}
