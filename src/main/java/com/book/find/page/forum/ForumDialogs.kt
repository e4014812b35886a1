package com.book.find.page.forum

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.book.find.databinding.FindDialogCircleDetailMoreBinding
import com.book.find.databinding.FindDialogReportBinding
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import app.util2.AppServices
import text.StringUtils
import app.util3.ViewUtils

fun showReportDialog(
    activity: ActivityFrame,
    sourceUrl: List<Any?>,
    onReport: (Any?) -> Unit
) {
    // An empty list shows no dialog at all, so onReport is never called.
    if (sourceUrl.isEmpty()) return
    val dialog = NiceDialogFragment<FindDialogReportBinding>().apply {
        bindingClass = FindDialogReportBinding::class.java
        bindingName = FindDialogReportBinding::class.java.name
        config(BottomDialogConfigurer)
    }
    // Binding runs when the dialog view is created, after configuration above.
    dialog.onBindView = ReportDialogInitializer(sourceUrl, onReport)
    dialog.show(activity)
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
        bindingName = FindDialogCircleDetailMoreBinding::class.java.name
        config(BottomDialogConfigurer2)
    }
    // Both options share the lambda's captured parameters; empty defaults are passed through
    // unchanged.
    dialog.onBindView = { binding: FindDialogCircleDetailMoreBinding, dialogFragment: NiceDialogFragment<FindDialogCircleDetailMoreBinding> ->
        // Report option
        ViewUtils.setDelayedClickListener(
            binding.tvReport,
            0L,
            { _: TextView ->
                dialogFragment.dismiss()
                // A non-empty saysId reports the post; otherwise the report targets the user by
                // uuid with reportFromType, default 2.
                if (StringUtils.isNotEmpty(saysId)) {
                    // The report action runs only through the login check, so logged-out users go
                    // through login first.
                    AppServices.getUserCenterService().checkLogin(
                        activity,
                        payCallback = CacheUrlPrefs(activity, saysId)
                    )
                } else {
                    AppServices.getUserCenterService().checkLogin(
                        activity,
                        payCallback = ReportUserAction(activity, uuid, reportFromType)
                    )
                }
            },
            3
        )
        // Blacklist option
        ViewUtils.setDelayedClickListener(
            binding.tvBlack,
            0L,
            { _: TextView ->
                ScopedJob.onSuccess(
                    ScopedJob.Factory.launch(
                        activity.lifecycleScope,
                        UserCenterNavigateSix(uuid, nickname, avatar, null),
                        2
                    ),
                    BookDataStore(onBlack, dialogFragment, null)
                )
            },
            3
        )
    }
    dialog.show(activity)
}
