/*
 * Fetches the second protocol text for the phone registration fragment and opens a page showing it
 * under its localized title.
 */
package com.frame.mine.page.register

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.frame.mine.R
import com.frame.mine.http.MineApi
import kotlinx.coroutines.launch

fun FragmentRegisterUsePhone.phoneProtocolTwoSuspendLambda() {
    lifecycleScope.launch {
        setLoading(true)
        val title = getString(R.string.mine_login_protocol_two)
        val info = MineApi.getProtocolTwo()
        // Loading is dismissed only after the fetch returns, before navigating.
        dismissLoading()
        // Display the protocol content with its title
        e_2.j(title, i0_2.d(info)).navigate(null, null)
    }
}
