/*
 * Binds a phone number to the account held in the fragment's view model. It sends the token,
 * account id, phone, code and password through MineApi.bindAccount and waits for the result. A
 * non-null UserToken goes back to the calling activity with RESULT_OK, and that activity is then
 * finished.
 */
package com.frame.mine.page.login

import android.app.Activity
import android.content.Intent
import app.util.ContextUtils
import text.StringUtils
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.http.MineApi
import com.frame.plank.bean.UserToken

/**
 * 使用手机绑定
 */

suspend fun bindAccountCoroutine2(
    fragment:FragmentBindAccountUsePhone,
    phoneCode:String,
    phone:String,password:String
){

    fragment.setLoading(false)
    val viewModel=fragment.viewModel
    val userToken=viewModel.token
    val accountId=viewModel.accountId
    val errorHandler = BindAccountErrorHandler(fragment)
    // A null result skips the success branch, and the error handler given here also dismisses the
    // loading indicator.
    val result: UserToken? =MineApi.bindAccount(userToken, accountId, phone, phoneCode, password).awaitOrNull(errorHandler)
    fragment.dismissLoading()
    if(result!=null){
        val activity =fragment.activity
        val key: String = "IntentBuilder&&SUCCESS"
        val intent = Intent()
        if (StringUtils.isNotEmpty("userToken")) intent.putExtra("userToken", result)

        if (activity is Activity && ContextUtils.isActivityAlive(activity)) {
            if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(key)) intent.putExtra(key, key)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()

        }



    }




}
