/*
 * Fetches the third protocol text in the phone fragment's lifecycle scope and opens a page showing
 * it under its localized title.
 */
package com.frame.mine.page.register

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.frame.mine.R
import com.frame.mine.http.MineApi
import kotlinx.coroutines.launch

fun FragmentRegisterUsePhone.phoneProtocolThreeSuspendLambda() {
    lifecycleScope.launch {
        val title = getString(R.string.mine_login_protocol_three)
        // No loading indicator is set around this request.
        val info = MineApi.getProtocolThree()
        // Display the protocol content with its title
        e_2.j(title, i0_2.d(info)).navigate(null, null)
    }
}
