/*
 * On dialog click, uploads the read-time logger's file, found under its path with readTimeTag as
 * the file name, tagged "readtime".
 */
package com.frame.mine.page.feedback

import com.dorvilin.base.frame.dialog.common.CommonDialog
import com.dorvilin.base.frame.dialog.common.OnDialogClickListener
import com.frame.log.LogRegistry
import java.io.File

class ReadTimeDialogListener(val activity: ActivityFeedBack) : OnDialogClickListener {

    override fun onClick(dialog: CommonDialog) {
        activity.uploadLogFile(File(LogRegistry.getReadTimeLogger().path, LogRegistry.readTimeTag), "readtime")
    }
}
