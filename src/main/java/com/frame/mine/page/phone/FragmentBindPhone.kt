/*
 * Lets the user bind or change the account phone number with an SMS code. The phone code field
 * starts at "86" and is shown as "+86" on start. Tapping the code row opens the code-selection
 * route with a ForwardingCallback. Sending a code posts the phone, type "1" and the phone code,
 * then locks the send button for a countdown. Binding sends the phone, phone code and SMS code
 * through MineApi.bindPhone, stores the new phone in the user center service, then sets RESULT_OK
 * on the host activity and finishes it.
 */
package com.frame.mine.page.phone

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import app.util2.AppServices
import app.util.ContextUtils
import app.util.KeyboardUtils
import text.StringUtils
import app.util.ToastManager
import app.util3.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.page.forum.ForwardingCallback
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.textview.RoundButton
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentBindPhoneBinding
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import kotlinx.coroutines.delay

@Route(path = "/mine/FragmentBindPhone")
class FragmentBindPhone : FragmentCommon() {

    /**
     * Calling code without the plus sign; the send-code request and the bind request each read it
     * at the moment they run.
     */
    var phoneCode :String = "86"

    val viewBinding: MineFragmentBindPhoneBinding by FragmentBindingLazy(MineFragmentBindPhoneBinding::class) { layoutInflater }

    override fun onInitStart() {
        super.onInitStart()
        // The plus sign is added only for display; the field keeps the bare digits that go to the
        // server.
        viewBinding.tvPhoneCode.text = "+${phoneCode}"
        KeyboardUtils.showSoftInput(viewBinding.etPhone)
    }

    override fun getTitleBarTextRes(): Int {
        // A null user info or an empty phone gives the bind title; any stored phone gives the
        // change title.
        val phone = AppServices.getUserCenterService().getUserInfo()?.phone
        return if(!phone.isNullOrEmpty()){
            R.string.mine_xiugaishoujihao
        } else {
            R.string.mine_bangdingshoujihao
        }
    }

    override fun onInitViewClick() {
        ViewUtils.setDelayedClickListener(viewBinding.llPhoneCode, block = { _ ->
            AppServices.buildSelectPhoneCodeRoute().navigateAsync(activity,ForwardingCallback(this,3))
        })
        ViewUtils.setDelayedClickListener(viewBinding.tvSendCode, block = fun(it: View){
            val phone = viewBinding.etPhone.text.toString()
            // Only an empty field is rejected here; the number is sent as typed, with no format
            // check.
            if (phone.isEmpty()){
                ToastManager.getInstance().showToast(0, getString(R.string.mine_please_input_phone_number))
                return
            }
            lifecycleScope.tryLaunch{
                setLoading(true)
                // Reads the field once, so the request uses the code in effect when the coroutine
                // starts.
                val phoneCode = phoneCode
                val response : String?= HttpClient.toAwait(HttpClient.post(
                    ApiConfig.baseUrl() + "v2/my/get_phone_code")
                    .addParam("phone", phone)
                    .addParam("type", "1")
                    .addParam("phone_code", phoneCode)
                ).await()
                // A null response leaves the button enabled so the user can try again;
                // dismissLoading below is reached in both cases.
                if(response != null){
                    val tvSendCode = viewBinding.tvSendCode
                    // Kept disabled for the whole countdown, so no second request can be sent
                    // until it ends.
                    tvSendCode.isEnabled = false
                    // Runs in its own coroutine, so dismissLoading below runs right away instead
                    // of waiting for the countdown.
                    lifecycleScope.tryLaunch {
                        // Counts 60, 59 … 0, which is 61 steps one second apart, so the button
                        // comes back after about 61 seconds; the loop belongs to lifecycleScope
                        // and stops when that scope is cancelled.
                        for (count in 60 downTo 0) {
                            tvSendCode.text = "${count}秒"
                            tvSendCode.isSelected = true
                            delay(1000) // 延迟1000毫秒（1秒）
                        }
                        tvSendCode.isEnabled = true
                        tvSendCode.setText(R.string.mine_fasongyanzhengma)
                        tvSendCode.isSelected = false
                    }
                }
                dismissLoading()
            }
        })

        // Passes 2000L as the click delay for the bind button.
        ViewUtils.setDelayedClickListener(viewBinding.rbBind,2000L,block = fun(it: View){
            val phone = viewBinding.etPhone.text.toString()
            val code = viewBinding.etSmsCode.text.toString()
            if (phone.isEmpty()){
                ToastManager.getInstance().showToast(0, getString(R.string.mine_please_input_phone_number))
                return
            }
            if (code.isEmpty()){
                ToastManager.getInstance().showToast(0, getString(R.string.mine_qingshuruyanzhengma))
                return
            }
            lifecycleScope.tryLaunch {
                setLoading(true)
                // Sends the current phoneCode field, which can differ from the one used when the
                // SMS was requested.
                val response = MineApi.bindPhone(phone, phoneCode, code).await()
                if (response != null){
                    // The locally stored phone changes only after a non-null response.
                    AppServices.getUserCenterService().updatePhone(phone)
                    // Reports success to the calling page and closes this one
                    val activity = activity
                    val intent = Intent()
                    // With no host activity, or one that is no longer alive, no result is set and
                    // nothing is finished, but the phone update above is already done.
                    if (activity is Activity && ContextUtils.isActivityAlive(activity)) {
                        if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                            intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
                dismissLoading()
            }
        })




    }



    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    companion object{
        const val defaultCode = 0
    }

}
