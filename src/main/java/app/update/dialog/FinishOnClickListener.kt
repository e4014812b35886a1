/*
 * Dialog click listener that dismisses the dialog and then finishes the installer activity,
 * whichever button was pressed.
 */
package app.update.dialog

import android.content.DialogInterface
import com.dorvilin.base.update.ui.ActivityDefaultInstaller

class FinishOnClickListener(val activity: ActivityDefaultInstaller) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface , i: Int) {
        di.dismiss()
        activity.finish()
    }
}
