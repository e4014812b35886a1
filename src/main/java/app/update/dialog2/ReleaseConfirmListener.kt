/*
 * Positive button of the optional update prompt, with the same steps as DownloadConfirmListener:
 * dismiss, then open the download URL in release builds or call onVersionChecked on the update
 * request otherwise.
 */
package app.update.dialog2

import android.content.DialogInterface
import config.AppConfig
import app.util.ContextUtils
import com.dorvilin.base.update.entity.VersionEntity
import com.dorvilin.base.update.proxy.impl.XUpdateRequest

class ReleaseConfirmListener(
    private val dialog: UpdateDialog,
    private val versionEntity: VersionEntity,
    private val updateController: XUpdateRequest
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        if (AppConfig.isReleaseApp) {
            ContextUtils.openDownloadUrl(dialog.getActivity(), versionEntity.downloadUrl)
        } else {
            updateController.onVersionChecked(versionEntity)
        }
    }
}
