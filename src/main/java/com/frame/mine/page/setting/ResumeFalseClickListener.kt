/*
 * Handles the decline button: it resumes the waiting coroutine with false, then closes the dialog.
 */
package com.frame.mine.page.setting

import android.content.DialogInterface
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeFalseClickListener(private val continuation: Continuation<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        continuation.resume(false)
        di.dismiss()
    }
}
