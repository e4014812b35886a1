/*
 * Deletes the account with an emailed code, showing a loading message, then toasts the result and
 * leaves the page only on success.
 */
package com.frame.mine.page.logout

import app.util.ToastManager
import com.frame.mine.R
import com.frame.mine.http.MineApi

suspend fun FragmentLogoutUseEmail.logoutEmail(emailCode: String) {
    showLoading(this.getString(R.string.mine_destroy_account_loading))
    val deleteResult = MineApi.destroyAccount(emailCode,false,true)
    if (deleteResult == true) {
        val successHint = this.getString(R.string.mine_destroy_account_success)
        ToastManager.getInstance().showToast(0,successHint)
        navigateBack()
    } else {
        val failHint = this.getString(R.string.mine_destroy_account_fail)
        ToastManager.getInstance().showToast(0,failHint)
    }
    // Reached after either outcome, so loading is dismissed on success and failure alike.
    dismissLoading()
}
