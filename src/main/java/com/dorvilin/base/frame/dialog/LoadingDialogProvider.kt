/*
 * Base for the frame's loading dialogs. Subclasses supply setMessage, cancelable chains
 * setCancelable, and show(manager) just calls Dialog.show and ignores the manager unless a
 * subclass overrides it.
 */
package com.dorvilin.base.frame.dialog

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * A loading dialog that the frame screens create through setLoadingDialog and show while work
 * runs.
 */
abstract class LoadingDialogProvider(context: Context) : Dialog(context) {

  abstract fun setMessage(message: String): LoadingDialogProvider

  fun cancelable(cancelable: Boolean): LoadingDialogProvider {
    setCancelable(cancelable)
    return this
  }

  /**
   * Shows the dialog for the screen that owns the fragment manager.
   */
  open fun show(manager: FragmentManager) {
    show()
  }
}
