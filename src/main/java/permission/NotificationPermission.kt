package permission

import android.Manifest
import app.request.PermissionGroup

/**
 * The notification permission, asked for before the app's pushes (follow and topic updates) are
 * switched on.
 */
class NotificationPermission : PermissionGroup(
    arrayListOf(Manifest.permission.POST_NOTIFICATIONS),
    PermissionMessages.deniedMessage
)
