/*
 * Replaces the calling activity with the force-update screen and, as a FlagSupplier, returns a
 * value after touching the flag registry.
 */
package com.dorvilin.base.ext

import android.content.Intent
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.home.page.update.ActivityForceUpdate
import com.google.android.gms.internal.measurement.ka_2
import measurement.FlagRegistry
import measurement.FlagSupplier

object ForceUpdateLauncher : FlagSupplier {
    @JvmStatic
    fun openForceUpdate(activity: ActivityFrame) {
        val intent = Intent(activity, ActivityForceUpdate::class.java)
        activity.startActivity(intent)
        // The fade, set right after startActivity, replaces the default transition; finishing then
        // drops the caller from the back stack.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        activity.finish()
    }

    override fun supply(): Any? {
        // Reads the flag list so its class is loaded first.
        FlagRegistry.flags
        return ka_2.b.zza().g()
    }
}
