/*
 * Opens a posting tip dialog, whose title and message come from string resources, whenever the
 * bound view is clicked.
 */
package com.book.find.page.forum.send

import android.view.View
import com.book.find.R
import com.frame.plank.widget.dialog.SingleTipDialogHelper
import com.google.android.gms.internal.ads.le_2

class SendTipClickListener(private val activity: ActivitySendForumPost): (View) -> Unit {

    override fun invoke(view: View) {
        // This lambda only fills in the title and message of the helper it receives.
        val tipDialog: (SingleTipDialogHelper) -> Unit = {
            it.title = activity.getString(R.string.find_fabuxiaotishi)
            it.message = activity.getString(R.string.find_fabuxiaotishineirong)
        }
        le_2.k(activity, tipDialog)
    }

}
