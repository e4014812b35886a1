/*
 * A Runnable over a PermissionFragment. When run, it reads and clears the shared pending callback,
 * calls it at most once with n0_2.b of the activity, then removes the fragment.
 */
package androidx.camera.core.impl

import com.android.billingclient.api.n0_2
import com.frame.easyfloat.permission.PermissionFragment

/**
 * Run a moment after the overlay permission page returns to [fragment] (PermissionFragment, kind 1):
 * hands whether the permission is now granted to the waiting callback once, then removes the fragment.
 */
class l_2(private val fragment: PermissionFragment, private val kind: Int) : Runnable {
    override fun run() {
        // A detached fragment has no activity, so nothing runs and the callback stays pending.
        val activity = fragment.activity ?: return
        val callback = PermissionFragment.pendingCallback
        PermissionFragment.pendingCallback = null
        callback?.onChanged(n0_2.b(activity))
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
