/*
 * Requests runtime permissions through a short-lived headless fragment. request answers at once
 * when everything is held; otherwise it adds a RequestFragment carrying the list and listener,
 * committed immediately so it attaches at once. The fragment asks the system in onCreate. When the
 * answer arrives it sorts the permissions by their current grant state, removes itself and reports
 * the granted and refused lists.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permission.PermissionUtils

/**
 * Asks the system for [permissions] from [activity]; the answer goes to the listener of [request].
 */
class PermissionRequestBuilder(private val activity: FragmentActivity) {

    @JvmField
    var permissions: ArrayList<String>? = null

    /**
     * Answers at once when all are held; otherwise a headless fragment asks and reports.
     */
    fun request(listener: PermissionResultListener) {
        // A null list is asked for as an empty one.
        val asked = permissions ?: ArrayList()
        if (PermissionUtils.hasAll(activity, asked)) {
            listener.onGranted(asked, true)
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = asked
        fragment.listener = listener
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss()
    }

    /**
     * Requests the permissions once it is attached, reports the result and removes itself.
     */
    class RequestFragment : Fragment() {
        var permissions: ArrayList<String> = ArrayList()
        var listener: PermissionResultListener? = null
        /**
         * Masked to the low 16 bits, the range fragment request codes must fit; for example,
         * 0x12345 becomes 0x2345.
         */
        private val requestCode = PermissionUtils.nextRequestCode() and 0xFFFF

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment the system recreates comes back without its listener, so it removes
            // itself instead of asking.
            if (listener == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(permissions.toTypedArray(), requestCode)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != this.requestCode) return
            val context = requireContext()
            val granted = ArrayList<String>()
            val denied = ArrayList<String>()
            // Each permission's state is checked again rather than read from grantResults, so one
            // granted earlier still counts as granted.
            for (permission in this.permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission)
                } else {
                    denied.add(permission)
                }
            }
            val result = listener
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (result == null) return
            if (denied.isEmpty()) {
                result.onGranted(granted, true)
            } else {
                // A partial grant first reports the granted part with false, then the refusals.
                if (granted.isNotEmpty()) result.onGranted(granted, false)
                // Refused without the system offering to ask again: only the settings can grant it.
                @Suppress("DEPRECATION")
                val forGood = denied.any { !shouldShowRequestPermissionRationale(it) }
                result.onDenied(denied, forGood)
            }
        }
    }
}
