package com.frame.mine.page.register

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.frame.mine.R
import com.frame.mine.http.MineApi
import kotlinx.coroutines.launch

/**
 * Opens the second protocol text under its string-resource title.
 */
fun FragmentRegisterUseEmail.emailProtocolTwoSuspendLambda() {
    lifecycleScope.launch {
        // Loading is shown while the protocol text is fetched.
        setLoading(true)
        val title = getString(R.string.mine_login_protocol_two)
        val info = MineApi.getProtocolTwo()
        dismissLoading()
        // Display the protocol content with its title
        e_2.j(title, i0_2.d(info)).navigate(null, null)
    }
}
