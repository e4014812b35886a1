package app.permission

/**
 * The answer to a runtime permission request.
 */
interface PermissionResultListener {

    /** [granted] are held now; [isAll] when every asked permission is. */
    fun onGranted(granted: List<String>, isAll: Boolean)

    /** [denied] were refused; [deniedInteractively] when the system will no longer ask for one. */
    fun onDenied(denied: ArrayList<String>, deniedInteractively: Boolean)
}
