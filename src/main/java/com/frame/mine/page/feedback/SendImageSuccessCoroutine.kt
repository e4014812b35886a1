/*
 * Runs on the main dispatcher after an image is accepted: clears the text box, shows a success
 * toast and reloads the feedback list.
 */
package com.frame.mine.page.feedback

import app.util.ToastManager
import com.frame.mine.R

class SendImageSuccessCoroutine(private val feedBack: ActivityFeedBack) {

    suspend operator fun invoke() {
        feedBack.viewBinding.etText.setText("")
        feedBack.getString(R.string.mine_feedback_success)?.let {
            ToastManager.getInstance().showIconToast(it.toString())
        }

        feedBack.onLoadData()
    }

}
