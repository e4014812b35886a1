/*
 * Fills a single-tip dialog that tells the user they are not logged in. Its buttons lead to the
 * caller's block and to login navigation through LoginPromptAction.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.fragment.FragmentFrame
import com.frame.mine.R
import com.frame.plank.widget.dialog.SingleTipDialogHelper

class LoginPromptDialogBuilder(
    private val fragment: FragmentFrame,
    private val loginCancelBlock: (() -> Unit)?,
    private val userCenter: UserCenter,
    private val task: (() -> Unit)?
) : Function1<SingleTipDialogHelper, Unit> {
    override fun invoke(showSingleTipDialog: SingleTipDialogHelper) {
        showSingleTipDialog.title = fragment.getString(R.string.mine_ninhaiweidenglu)
        showSingleTipDialog.message = fragment.getString(R.string.mine_please_to_login_and_option)
        // The confirm button runs the caller's loginCancelBlock, which may be null.
        showSingleTipDialog.onConfirmCallback = loginCancelBlock
        showSingleTipDialog.confirmText = fragment.getString(R.string.mine_to_login)
        // Closing the dialog starts login navigation with the given task.
        showSingleTipDialog.onCloseCallback = LoginPromptAction(userCenter, fragment, task)
    }
}
