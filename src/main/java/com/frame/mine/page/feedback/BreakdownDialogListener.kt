/*
 * On dialog click, uploads the crash directory under the app's external files directory, tagged
 * "breakdown"; a null directory leaves only the relative child path.
 */
package com.frame.mine.page.feedback

import com.dorvilin.base.frame.dialog.common.CommonDialog
import com.dorvilin.base.frame.dialog.common.OnDialogClickListener
import app.AppHolder
import java.io.File

class BreakdownDialogListener(val activity: ActivityFeedBack) : OnDialogClickListener {
    override fun onClick(dialog: CommonDialog) {
        activity.uploadLogFile(
            File(
                AppHolder.application.getExternalFilesDir(null)?.absolutePath,
                "crash${File.separator}"
            ), "breakdown"
        )
    }
}
