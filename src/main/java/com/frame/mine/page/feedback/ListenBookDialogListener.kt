/*
 * On dialog click, uploads the voice logger's file, found under its path with voiceTag as the file
 * name, tagged "listenbook".
 */
package com.frame.mine.page.feedback

import com.dorvilin.base.frame.dialog.common.CommonDialog
import com.dorvilin.base.frame.dialog.common.OnDialogClickListener
import com.frame.log.LogRegistry
import java.io.File

class ListenBookDialogListener(val activity: ActivityFeedBack) : OnDialogClickListener {
    override fun onClick(dialog: CommonDialog) {
        activity.uploadLogFile(File(LogRegistry.getVoiceLogger().path, LogRegistry.voiceTag), "listenbook")
    }
}
