package com.frame.mine.page.login

import com.android.billingclient.api.i0_2
import com.frame.mine.R
import com.frame.mine.http.MineApi

suspend fun protocolTwoLoadCoroutine(fragment:FragmentLoginEmail){
    // Loading is shown here and dismissed once the protocol text is fetched.
    fragment.setLoading(true)
    com.blankj.utilcode.util.e_2.j(
        fragment.getString(R.string.mine_login_protocol_two),
        i0_2.d(MineApi.getProtocolTwo())
    ).
    d(null, null)
    fragment.dismissLoading()
}
