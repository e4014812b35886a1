/*
 * Holds the state of a membership prompt. show keeps the callback in onSuccess and then launches
 * LoadVipDetailActivityCoroutine in the activity's lifecycle scope, passing this instance along.
 * That scope cancels the work when the activity is destroyed.
 */
package com.frame.book.reader.dialog

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.plank.pay.PlankPayDialog
import com.frame.plank.widget.ui.ActivityCommon

class VipOpenDialog(
    val title: String = "成为会员享特权",
    val subTitle: String = "成为星光会员，享会员特权，\n更有多项福利等你"
) {
    var onSuccess: (() -> Unit)? = null
    var dialog: NiceDialogFragment<BookDialogToOpenVipBinding>? = null
    var payController: PlankPayDialog? = null

    fun show(activity: ActivityCommon, callback: () -> Unit) {
        onSuccess = callback
        // The callback is stored before the launch, so it is already set by the time the coroutine
        // runs.
        activity.lifecycleScope.tryLaunch(block = LoadVipDetailActivityCoroutine(activity, this))
    }
}
