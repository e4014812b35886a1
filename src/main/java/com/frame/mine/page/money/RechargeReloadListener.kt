/*
 * Reload handler for the recharge fragment's load-state view. It just asks the fragment to fetch
 * its recharge packages again.
 */
package com.frame.mine.page.money

import android.view.View
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

class RechargeReloadListener(val fragment: FragmentMidouRecharge) : Callback.OnReloadListener,
    Serializable {

    override fun onReload(v: View) {
        fragment.getRechargePackage()
    }
}
