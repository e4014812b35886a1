/*
 * Passes the localized protocol-three title and MineApi.getProtocolThree(), run through i0_2.d, to
 * e_2.j, then calls navigate(null, null) on the result.
 */
package com.frame.mine.page.login

import com.android.billingclient.api.i0_2
import com.frame.mine.R
import com.frame.mine.http.MineApi

suspend fun protocolThreeLoadCoroutine(fragment:FragmentLoginEmail){
    com.blankj.utilcode.util.e_2.j(
        fragment.getString(R.string.mine_login_protocol_three),
        i0_2.d(MineApi.getProtocolThree())
    ).navigate(null, null)
}
