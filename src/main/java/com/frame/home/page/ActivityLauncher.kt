/*
 * Decides at launch whether to show a privacy-agreement dialog or go straight to ActivityWelcome.
 * onInitStart first records a channel flag and runs AppHolder setup, then reads protocolPrefs
 * under agreementKey. The dialog it builds hands its two buttons to AgreeClickListener and
 * DisagreeClickListener, which reach back into this activity for protocolPrefs, agreementKey and
 * finish(). A value written under that key by AgreeClickListener sends later launches down the
 * redirect branch.
 */
package com.frame.home.page

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import androidx.camera.camera2.internal.y0_2
import androidx.lifecycle.lifecycleScope
import viewext.click
import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.dorvilin.BaseApp
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.frame.activity.ActivityBaseLauncher
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.home.databinding.HomeFirstProtocolBinding
import com.frame.plank.R
import app.AppHolder
import text.StringUtils
import app.util.AppChannel
import app.util.DimenUtils
import app.util.SpUtils

class ActivityLauncher : ActivityBaseLauncher() {
    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * Preferences for the "protocol" store with encryptEnabled turned off, created on first
     * access; AgreeClickListener writes the agreement value through this same property, so reads
     * and writes share one instance.
     */
    val protocolPrefs: SpUtils by lazy {
        SpUtils.getInstance(this.application, "protocol").apply {
            encryptEnabled = false
        }
    }
    /**
     * Built lazily from a fixed prefix and the current channel; the check below and
     * AgreeClickListener must both use this property so they read and write the same key.
     */
    val agreementKey: String by lazy {
        y0_2.b("agreement_protocol_", AppChannel.getChannel())
    }

    override fun onInitStart() {
        // Stores true under the channel name in the AppHolder preferences; with a null spUtils the
        // call is skipped without error.
        AppHolder.spUtils?.putBoolean(AppChannel.getChannel(), true)

        // Setup runs only when AppHolder already holds an application, with the debug flag taken
        // from BaseApp.isAppDebug().
        AppHolder.application?.let { application ->
            AppHolder.setup(application, BaseApp.isAppDebug())
        }

        // The dialog is shown only when no value is stored under agreementKey yet; otherwise
        // the launcher moves straight on.
        if (StringUtils.isEmpty(protocolPrefs.getStringOr(agreementKey, ""))) {
            // The dialog is typed to the protocol layout's binding, and both the binding class and
            // its name are set before it is shown.
            val fragment = NiceDialogFragment<HomeFirstProtocolBinding>()
            fragment.bindingClass = HomeFirstProtocolBinding::class.java
            fragment.bindingClassName = HomeFirstProtocolBinding::class.java.name
            fragment.configure {
                leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_30)
                outCancel = false
            }
            // Receives the binding and the dialog itself; it makes the content text scrollable,
            // sets every label, and wires the link and both buttons, passing the dialog so
            // listeners can dismiss it.
            fragment.bindingCallback = { viewBinding, dialogFragment ->
                viewBinding.tvProtocolContent.movementMethod = ScrollingMovementMethod.getInstance()
                viewBinding.tvProtocolTitle.text = i0_2.d("隐私协议概要说明")
                viewBinding.tvProtocolSecondTitle.text = i0_2.d("本《隐私协议》将要向你说明：")
                viewBinding.tvLookProtocol.text = i0_2.d("查看完整版《隐私协议》")
                viewBinding.rbConfirm.text = i0_2.d("同意")
                viewBinding.tvCancel.text = i0_2.d("不同意")
                viewBinding.tvProtocolContent.text= i0_2.d("晨光书屋(简称“本软件”)尊重并保护所有使用软件服务用户的个人隐私权。为给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。"
                )
                viewBinding.tvLookProtocol.click(){
                    // Opens the full agreement from the main scope without dismissing the dialog.
                    lifecycleScope.mainScope {
                        e_2.i(i0_2.d("隐私协议"), "http://www.booknook.example/privacy").navigate(null, null)
                    }
                }
                viewBinding.tvCancel.setOnClickListener(DisagreeClickListener(dialogFragment,this@ActivityLauncher))
                viewBinding.rbConfirm.setOnClickListener(AgreeClickListener(dialogFragment,this@ActivityLauncher))
            }
            // This branch ends here; leaving the launcher is up to the two button listeners.
            fragment.showInActivity(this)
        }else{
            // Already agreed: open the welcome screen and finish so the launcher does not stay
            // behind it.
            startActivity(Intent(this,ActivityWelcome::class.java))
            finish()
        }

    }

    /**
     * Back presses reaching the activity do nothing, since super is not called.
     */
    override fun onBackPressed() {
    }
}
