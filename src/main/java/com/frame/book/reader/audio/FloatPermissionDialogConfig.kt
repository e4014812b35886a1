/*
 * Configures a confirm dialog about the floating-window permission. It sets the message and
 * confirm text from i0_2.d. Confirming calls n0_2.h with the reader's activity and a result
 * callback.
 */
package com.frame.book.reader.audio

import app.callback2.ChangeListener
import com.android.billingclient.api.i0_2
import com.android.billingclient.api.n0_2
import com.frame.plank.widget.dialog.ConfirmDialog

internal class FloatPermissionDialogConfig(
    private val reader: ActivityAudioReader
) : (ConfirmDialog) -> Unit {

    /**
     * Runs as a configuration block on a dialog it is given, changing that dialog in place instead
     * of creating one.
     */
    override fun invoke(dialog: ConfirmDialog) {
        dialog.message = i0_2.d("开启悬浮窗请开启悬浮窗权限")
        dialog.confirmText = i0_2.d("去授权")
        dialog.onConfirmCallback = OpenPermissionSettingsAction(reader)
    }

    private class OpenPermissionSettingsAction(
        private val reader: ActivityAudioReader
    ) : () -> Unit {

        override fun invoke() {
            n0_2.h(
                reader.getActivity(),
                PermissionResultCallback()
            )
        }

        private class PermissionResultCallback : ChangeListener {

            override fun onChanged(granted: Boolean) {
            }
        }
    }

}
