/*
 * Wraps an image upload in a loading dialog that can't be cancelled, running UploadImageCoroutine
 * on the IO dispatcher.
 */
package com.frame.mine.page.feedback

import com.android.billingclient.api.i0_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendImageCoroutine(private val feedBack: ActivityFeedBack, private val path: File) {

    suspend operator fun invoke() {


        feedBack.showLoading(i0_2.d("发送中"), false)
            // withContext suspends until the upload returns, so the dismiss below runs only after
            // it.
            withContext(Dispatchers.IO) {
                UploadImageCoroutine(feedBack, path).invoke()
            }
            feedBack.dismissLoading()


    }

}
