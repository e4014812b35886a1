/*
 * create makes a fresh UpdateConfig and lets configure fill it. It then builds an UpdateDialog for
 * the activity, which is returned as the UpdateProcessListener.
 */
package updater

import app.update.dialog2.UpdateDialog
import app.xupdate.callback.UpdateProcessListener
import com.dorvilin.base.frame.activity.ActivityFrame

/**
 * Builds the update listener of a screen: the update dialogs shown in [activity], shaped by the
 * config that [configure] fills.
 */
object CheckUpdateListener {
    fun create(activity: ActivityFrame, configure: (UpdateDialog.UpdateConfig) -> Unit): UpdateProcessListener =
        UpdateDialog(activity, UpdateDialog.UpdateConfig().also(configure))
}
