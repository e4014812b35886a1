/*
 * Builds a PlankPayDialog from the caller's GatherPayConfig block and wires one pay action per
 * channel, for either a VIP or a coin purchase. A fragment shows the dialog inside its lifecycle
 * scope; an activity shows it through showPayDialogCoroutine2. The dialog is returned at once, so
 * the caller can keep it.
 */
package com.frame.plank.pay

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.frame.fragment.FragmentFrame
import kotlinx.coroutines.launch

/**
 * The pay sheet's entry points: the caller fills a GatherPayConfig (what is bought and what to do
 * on success or failure); the sheet offers each channel the server enables. The returned dialog
 * lets the caller close the sheet.
 */
fun payWithFragment(fragment: FragmentFrame, config: GatherPayConfig.() -> Unit): PlankPayDialog {
    val dialog = payDialogOf(fragment.activity(), config)
    // Showing suspends, so it runs in the fragment's lifecycle scope and is cancelled with it. The
    // fragment fills both of showPayDialog's parameters.
    fragment.lifecycleScope.launch { dialog.showPayDialog(fragment, fragment) }
    return dialog
}

fun payWithActivity(activity: ActivityFrame, config: GatherPayConfig.() -> Unit): PlankPayDialog {
    val dialog = payDialogOf(activity, config)
    activity.showPayDialogCoroutine2(dialog, activity)
    return dialog
}

/**
 * One action per channel for what is bought: a VIP term (coins too) or a coin package.
 */
private fun payDialogOf(activity: ActivityFrame, config: GatherPayConfig.() -> Unit): PlankPayDialog {
    // The caller's block runs on a fresh config before any action is built, so every action sees
    // the filled values.
    val gatherPayConfig = GatherPayConfig().apply(config)
    return PlankPayDialog().apply {
        if (gatherPayConfig.payType == PayType.Vip) {
            alipayAction = BuyVipAliPayAction(activity, gatherPayConfig)
            googlePayAction = BuyVipGooglePayAction(activity, gatherPayConfig)
            huaweiPayAction = BuyVipHuaWeiPayAction(activity, gatherPayConfig)
            paypalAction = VipPayPalAction(activity, gatherPayConfig)
            ksherAction = VipKSherAction(activity, gatherPayConfig)
            // Paying a VIP term with coins exists only in this branch; the coin branch sets no
            // midouAction here.
            midouAction = BuyVipCoinAction(this, gatherPayConfig, activity)
        } else {
            alipayAction = CoinAliPayAction(gatherPayConfig, activity)
            googlePayAction = CoinGooglePayAction(gatherPayConfig, activity)
            huaweiPayAction = CoinHuaWeiPayAction(gatherPayConfig, activity)
            paypalAction = CoinPayPalAction(gatherPayConfig, activity)
            ksherAction = CoinKSherAction(gatherPayConfig, activity)
        }
    }
}
