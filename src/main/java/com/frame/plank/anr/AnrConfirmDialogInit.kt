/*
 * Sets up the dialog shown after a stall. It cannot be closed by tapping outside, and both confirm
 * and cancel end the process.
 */
package com.frame.plank.anr

import android.os.Looper
import com.frame.plank.widget.dialog.ConfirmDialog
import kotlin.system.exitProcess

object AnrConfirmDialogInit : (ConfirmDialog) -> Unit {
    override fun invoke(helper: ConfirmDialog) {
        helper.message = "发生了卡顿了"
        helper.outsideCancelable = false
        helper.confirmText = "关闭"
        helper.onConfirmCallback = QuitAndExitAction
        helper.onCancelCallback = ExitAction
    }

    //退出应用
    object ExitAction : () -> Unit {

        override fun invoke() {
            exitProcess(0)
        }

    }

    object QuitAndExitAction : () -> Unit {

        override fun invoke() {
            // Quits the calling thread's looper, if it has one, before the process exits.
            Looper.myLooper()?.quit()
            exitProcess(0)
        }

    }
}
