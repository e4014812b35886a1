/*
 * Shows loading, then calls MineApi.login with nulls turned into empty strings;
 * PhoneAutoLoginCallback later hides loading.
 */
package com.frame.mine.page.login

import com.frame.mine.http.MineApi

suspend fun phoneAutoLoginCoroutine(
    fragment: FragmentLoginPhone,
    phone: String?, phoneCode: String?, password: String?){
    fragment.setLoading(true)
    MineApi.login(
        phone?:"", phoneCode?:"", password?:"",
        callback = PhoneAutoLoginCallback(fragment)
    )
}
