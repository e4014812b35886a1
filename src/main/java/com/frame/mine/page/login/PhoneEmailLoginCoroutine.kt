/*
 * Shows loading and logs in with email and password, sending an empty code;
 * PhoneEmailLoginCallback finishes up.
 */
package com.frame.mine.page.login

import com.frame.mine.http.MineApi

suspend fun phoneEmailLoginCoroutine(
    fragment:FragmentLoginPhone,
    email:String?, password:String?){
    fragment.setLoading(true)
    MineApi.login(
        email?:"", "", password?:"",
        callback = PhoneEmailLoginCallback(fragment)
    )
}
