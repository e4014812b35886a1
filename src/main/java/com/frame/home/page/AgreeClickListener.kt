/*
 * Agree button handler: dismisses the dialog, then in the launcher's main scope stores "1" under
 * agreementKey, opens ActivityWelcome and finishes the launcher, so the next launch skips the
 * dialog.
 */
package com.frame.home.page

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.dialog.NiceDialogFragment

class AgreeClickListener(private val fragment: NiceDialogFragment<*>,private val launcher: ActivityLauncher): View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismiss()
        launcher.lifecycleScope.mainScope {
            launcher.protocolPrefs.putString(launcher.agreementKey, "1")
            launcher.startActivity(Intent(launcher, ActivityWelcome::class.java))
            launcher.finish()
        }
    }
}
