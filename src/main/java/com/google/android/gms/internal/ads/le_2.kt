/*
 * Builds NiceDialogFragments on the single tip layout and shows them, and also holds two small
 * helpers. k and l both go through newDialog, which sets the binding class and the bind callback
 * and links the helper to its fragment. They differ only in the config lambda
 * (SingleTipConfigLambda or SingleTipDimConfigLambda) and in whether the dialog is shown in an
 * activity or a fragment.
 */
package com.google.android.gms.internal.ads

import android.os.Build
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.frame.fragment.FragmentFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogSingleTipBinding
import com.frame.plank.widget.dialog.SingleTipBindLambda
import com.frame.plank.widget.dialog.SingleTipConfigLambda
import com.frame.plank.widget.dialog.SingleTipDialogHelper
import com.frame.plank.widget.dialog.SingleTipDimConfigLambda
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Shows the single tip dialog (a title, a message and one button) from a page, formats the short
 * numbers of counts, and tells a Meizu (Flyme) device.
 */
object le_2 {

  /** Shows a single tip dialog over [activity], filled by [init]. */
  @JvmStatic
  fun k(activity: ActivityFrame, init: SingleTipDialogHelper.() -> Unit) {
    // init runs before newDialog, so the helper is already filled when the bind and config lambdas
    // receive it.
    val helper = SingleTipDialogHelper().apply(init)
    newDialog(helper).apply { configure(SingleTipConfigLambda(helper)) }.showInActivity(activity)
  }

  /** Shows a single tip dialog in [fragment], filled by [init]. */
  @JvmStatic
  fun l(fragment: FragmentFrame, init: SingleTipDialogHelper.() -> Unit) {
    val helper = SingleTipDialogHelper().apply(init)
    newDialog(helper).apply { configure(SingleTipDimConfigLambda(helper)) }.showInFragment(fragment)
  }

  private fun newDialog(helper: SingleTipDialogHelper): NiceDialogFragment<PlankDialogSingleTipBinding> {
    val dialog = NiceDialogFragment<PlankDialogSingleTipBinding>()
    dialog.bindingClass = PlankDialogSingleTipBinding::class.java
    dialog.bindingClassName = PlankDialogSingleTipBinding::class.java.name
    dialog.bindingCallback = SingleTipBindLambda(helper)
    // The helper gets its fragment before the dialog is shown, so it can reach the fragment from
    // the first bind on.
    helper.dialogFragment = dialog
    return dialog
  }

  /** [value] with at most one decimal, rounded half up: 1.25 gives "1.3", 3.0 gives "3". */
  @JvmStatic
  fun i(value: Double): String {
    // The pattern "0.#" keeps at most one decimal and drops a trailing zero. For example, 7.96
    // rounds to 8.0 and prints as "8".
    val format = DecimalFormat("0.#")
    format.roundingMode = RoundingMode.HALF_UP
    return format.format(value)
  }

  /** Whether the device is a Meizu one, whose overlay permission lives in its security centre. */
  @JvmStatic
  fun f(): Boolean {
    // Both build strings are lower-cased with Locale.ROOT, so the match does not depend on the
    // device language. A null field counts as empty, and a match in either string is enough.
    val brand = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)
    return brand.contains("meizu") || (Build.DISPLAY ?: "").lowercase(Locale.ROOT).contains("flyme")
  }
}
