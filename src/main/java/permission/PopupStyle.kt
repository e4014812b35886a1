package permission

import android.Manifest
import app.request.PermissionGroup

/**
 * The storage permission group, asked for before files of the device are read or written.
 */
class PopupStyle : PermissionGroup(
    arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    PermissionMessages.deniedMessage
)
