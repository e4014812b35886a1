/*
 * Dialog for NiceDialogFragment that drops every message and listener passed to the setters
 * overridden here. Its dismiss also dismisses the owning fragment, allowing state loss.
 */
package com.dorvilin.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Message
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

internal class FragmentBoundDialog(
    context: Context,
    themeResId: Int
) : Dialog(context, themeResId) {
    override fun setDismissMessage(msg: Message?) = Unit
    override fun setCancelMessage(msg: Message?) = Unit
    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) = Unit
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = Unit
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) = Unit

    /**
     * The reference is weak, so the dialog does not keep the fragment alive; a collected or unset
     * fragment is skipped on dismiss.
     */
    var fragmentRef: WeakReference<DialogFragment>? = null

    override fun dismiss() {
        super.dismiss()
        fragmentRef?.get()?.dismissAllowingStateLoss()
    }
}
