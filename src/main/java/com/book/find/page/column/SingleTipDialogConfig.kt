/*
 * Sets up a single-tip dialog with a message. On close, it finishes the hosting activity with
 * RESULT_OK and an Intent carrying one extra.
 */
package com.book.find.page.column

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.i0_2
import com.frame.plank.widget.dialog.SingleTipDialogHelper
import text.StringUtils
import common.isAlive

class SingleTipDialogConfig(
    private val article: FragmentSendSubjectArticle
) : (SingleTipDialogHelper) -> Unit {

    override fun invoke(helper: SingleTipDialogHelper) {
        helper.apply {
            message = i0_2.d("感谢投稿！平台审核通过后展示")
            // If the fragment has no activity, or isAlive reports it as not alive, closing does
            // nothing and the page stays open.
            onCloseCallback = {
                val activity = article.activity
                val data = Intent()
                if (activity != null && activity.isAlive()) {
                    // Both checks test the same non-empty literal, so the extra is always added,
                    // using that string as both key and value.
                    if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")
                        && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")
                    ) {
                        data.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                    }
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }
            }
        }
    }
}
