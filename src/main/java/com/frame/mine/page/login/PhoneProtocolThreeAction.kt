/*
 * Loads the third login protocol text from MineApi and navigates with it and its string-resource
 * title. No loading state is shown during the fetch.
 */
package com.frame.mine.page.login

import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.frame.mine.R
import com.frame.mine.http.MineApi

class PhoneProtocolThreeAction(
    private val fragment: FragmentLoginPhone
) {

    suspend fun run() {
        val title: String = fragment.getString(R.string.mine_login_protocol_three)
        val content: String = MineApi.getProtocolThree()
        e_2.j(title, i0_2.d(content)).navigate(null, null)
    }

}
