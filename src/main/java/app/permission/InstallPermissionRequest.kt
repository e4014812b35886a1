package app.permission

import android.Manifest
import app.request.PermissionGroup

/**
 * The permission to install apps from this app (an engine or update APK it downloaded); it is
 * granted on the system's settings page.
 */
class InstallPermissionRequest : PermissionGroup(
    arrayListOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
    "您未允许安装未知来源应用，请在设置中开启后继续安装应用！"
)
