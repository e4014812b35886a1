/*
 * Both functions build a ConfirmDialog config with the caller's builder and show it in a
 * NiceDialogFragment bound to the confirm layout, which newConfirmFragment sets up. The activity
 * form uses ConfirmBindLambda and ConfirmConfigLambda. The fragment form uses the Rebind variants
 * instead.
 */
package dialogs

import app.util.ContextUtils
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.frame.fragment.FragmentFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogConfirmBinding
import com.frame.plank.widget.dialog.ConfirmBindLambda
import com.frame.plank.widget.dialog.ConfirmConfigLambda
import com.frame.plank.widget.dialog.ConfirmDialog
import com.frame.plank.widget.dialog.ConfirmRebindConfigLambda
import com.frame.plank.widget.dialog.ConfirmRebindLambda

/**
 * Shows a confirm dialog in this activity, filled by [builder]; nothing happens once the activity
 * is gone, and [builder] is then not called.
 */
fun ActivityFrame.showConfirmDialog(builder: ConfirmDialog.() -> Unit) {
    if (ContextUtils.isActivityAlive(this)) {
        val dialog = ConfirmDialog().apply(builder)
        val fragment = newConfirmFragment()
        fragment.bindingCallback = ConfirmBindLambda(dialog)
        fragment.configure(ConfirmConfigLambda(dialog))
        fragment.showInActivity(this)
        // The config learns its fragment only after showInActivity returns, so nothing run inside
        // that call can reach the fragment through the config.
        dialog.dialogFragment = fragment
    }
}

/**
 * The fragment's form: shown in its child fragment manager, with the rebind lambdas.
 */
fun FragmentFrame.showConfirmDialog(builder: ConfirmDialog.() -> Unit) {
    // Checks the fragment's host activity rather than the fragment itself.
    if (ContextUtils.isActivityAlive(activity)) {
        val dialog = ConfirmDialog().apply(builder)
        val fragment = newConfirmFragment()
        fragment.bindingCallback = ConfirmRebindLambda(dialog)
        fragment.configure(ConfirmRebindConfigLambda(dialog))
        fragment.showInFragment(this)
        // As in the activity form, the link is set only after the fragment is shown.
        dialog.dialogFragment = fragment
    }
}

private fun newConfirmFragment() = NiceDialogFragment<PlankDialogConfirmBinding>().apply {
    bindingClass = PlankDialogConfirmBinding::class.java
    bindingClassName = PlankDialogConfirmBinding::class.java.name
}
