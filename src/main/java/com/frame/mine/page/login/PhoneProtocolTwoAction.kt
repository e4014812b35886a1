/*
 * Shows a loading state while fetching the second login protocol text from MineApi. It then clears
 * that state and navigates with the title and text.
 */
package com.frame.mine.page.login

import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.frame.mine.R
import com.frame.mine.http.MineApi

class PhoneProtocolTwoAction(
    private val fragment: FragmentLoginPhone
) {

    suspend fun run() {
        fragment.setLoading(true)
        val title: String = fragment.getString(R.string.mine_login_protocol_two)
        val content: String = MineApi.getProtocolTwo()
        // The loading shows while the text is fetched.
        fragment.dismissLoading()
        // Navigation starts only after the loading is dismissed.
        e_2.j(title, i0_2.d(content)).navigate(null, null)
    }

}
