/*
 * Answers the settings button of a permission dialog by rewinding the permission chain and opening
 * the settings page of its first request.
 */
package app.update.dialog

import android.content.DialogInterface
import app.callback.ActionCallback
import app.callback.PermissionChain
import app.callback.SettingsClickListener

/**
 * The "go to settings" button of a forced install: opens the settings page of the chain's
 * (install) permission; back from it, the chain starts again from its first group, which installs
 * once granted.
 */
class GoSettingsListener(private val request: ActionCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The callback must be a PermissionChain; any other kind fails here with a
        // ClassCastException.
        val chain = request as PermissionChain
        // The chain is stored back on its fragment so the fragment can continue this chain when
        // the user returns from settings.
        chain.fragment.permissionChain = chain
        // -1 sits before the first index, so the next advance of the chain lands on request 0.
        chain.currentIndex = -1
        SettingsClickListener(chain, chain.requests[0]).onClick(dialog, which)
    }
}
