/*
 * Dismisses the update dialog when its confirm button is pressed, then hands the stored
 * AppUpdateInfo and activity to the shared update manager.
 */
package com.frame.admob.update

import android.app.Activity
import android.content.DialogInterface
import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateConfirmListener(
    val activity: Activity,
    val appUpdateInfo: AppUpdateInfo
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        UpdateManagerHolder.updateManager.value.b(appUpdateInfo, activity)
    }

}
