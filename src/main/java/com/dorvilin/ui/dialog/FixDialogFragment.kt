/*
 * Sends every dismiss to dismissAllowingStateLoss, so the dialog's removal may be lost if the host
 * is restored.
 */
package com.dorvilin.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialog fragments: a dismiss that comes after the host saved its state still
 * closes the dialog instead of failing.
 */
open class FixDialogFragment : DialogFragment() {

  override fun dismiss() {
    dismissAllowingStateLoss()
  }
}
