/*
 * Builds and shows two bottom-sheet dialogs, one listing report reasons and one offering report
 * and block actions for a post or user. Each creates a NiceDialogFragment tied to its view binding
 * class, configures it, sets a binding callback that wires the views, and then shows it in the
 * activity.
 */
package com.book.find.page.forum

import androidx.lifecycle.lifecycleScope
import com.book.find.bean.ReportReasonItem
import com.book.find.databinding.FindDialogCircleDetailMoreBinding
import com.book.find.databinding.FindDialogReportBinding
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BlackUser
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import app.util2.AppServices
import text.StringUtils
import app.util3.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The circle's dialogs: the report reasons, and the more-actions sheet of a post or user.
 */
object ForumDialogs {
fun showReportDialog(
    activity: ActivityFrame,
    sourceUrl: List<ReportReasonItem>,
    onReport: (String) -> Unit
) {
    // An empty reason list shows no dialog and never calls onReport.
    if (sourceUrl.isEmpty()) return
    val dialog = NiceDialogFragment<FindDialogReportBinding>().apply {
        // The class and its name are set from the same binding, so change both together.
        bindingClass = FindDialogReportBinding::class.java
        bindingClassName = FindDialogReportBinding::class.java.name
        configure(BottomDialogConfigurer)
    }
    // ReportDialogInitializer gets the reasons and onReport and wires the report sheet's views.
    dialog.bindingCallback = ReportDialogInitializer(sourceUrl, onReport)
    dialog.showInActivity(activity)
}

fun showCircleDetailMoreDialog(
    activity: ActivityFrame,
    saysId: String = "",
    uuid: String = "",
    nickname: String = "",
    avatar: String = "",
    reportFromType: Int = 2,
    onBlack: (() -> Unit)? = null
) {
    val dialog = NiceDialogFragment<FindDialogCircleDetailMoreBinding>().apply {
        bindingClass = FindDialogCircleDetailMoreBinding::class.java
        bindingClassName = FindDialogCircleDetailMoreBinding::class.java.name
        // This sheet uses BottomDialogConfigurer2, not the report dialog's configurer.
        configure(BottomDialogConfigurer2)
    }
    dialog.bindingCallback = { binding: FindDialogCircleDetailMoreBinding, dialogFragment: NiceDialogFragment<FindDialogCircleDetailMoreBinding> ->
        // Report option
        ViewUtils.setDelayedClickListener(
            binding.tvReport,
            0L,
            block = {
                dialogFragment.dismiss()
                if (StringUtils.isNotEmpty(saysId)) {
                    // A non-empty saysId reports the post and ignores uuid and reportFromType.
                    // With the default empty saysId, the user in uuid is reported with
                    // reportFromType, which is 2 by default.
                    AppServices.getUserCenterService().doLoginAction(activity, false, null, ReportSaysAction(activity, saysId))
                } else {
                    AppServices.getUserCenterService().doLoginAction(activity, false, null, ReportUserAction(activity, uuid, reportFromType))
                }
            }
        )
        // Blacklist option
        ViewUtils.setDelayedClickListener(
            binding.tvBlack,
            0L,
            block = {
                // The user goes on the local block list; then the toast, the caller and the open
                // lists hear of it (a ResetEvent) and the dialog closes.
                activity.lifecycleScope.tryLaunch {
                    // The insert finishes on the IO dispatcher before DisableUserCoroutine runs,
                    // so the user is stored before anyone is told.
                    withContext(Dispatchers.IO) { appDb.blackUserDao.insert(BlackUser(uuid, nickname, avatar)) }
                    // It receives the launched coroutine's own scope.
                    DisableUserCoroutine(onBlack, dialogFragment).invoke(this)
                }
            }
        )
    }
    dialog.showInActivity(activity)
}
}
