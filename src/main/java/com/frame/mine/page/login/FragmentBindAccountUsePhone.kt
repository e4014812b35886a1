/*
 * Binds an account using a phone number and password. The dial-code label starts at the default
 * and is replaced whenever the picker route returns a code. On confirm, the phone and password are
 * checked locally, and a failed check shows a toast and stops. Otherwise bindAccountCoroutine2
 * runs from lifecycleScope with this fragment, the current dial code and the raw inputs.
 */
package com.frame.mine.page.login

import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import app.util.ToastManager
import viewext.click
import com.dorvilin.base.ext.mainScope
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentBindAccountUsePhoneBinding
import com.frame.plank.widget.ui.FragmentCommon
import app.util2.AppServices
import viewbinding.FragmentBindingLazy

class FragmentBindAccountUsePhone : FragmentCommon() {

    private val binding: MineFragmentBindAccountUsePhoneBinding by FragmentBindingLazy(MineFragmentBindAccountUsePhoneBinding::class) { layoutInflater }
    /**
     * Obtained with activityViewModels, so it is the instance held by the host activity, not one
     * owned by this fragment.
     */
    internal val viewModel: BindAccountViewModel by activityViewModels()

    private var phoneCode = "86" // 默认手机区号

    override fun getContentView(): View = binding.root

    override fun onInitStart() {
        super.onInitStart()

        // The plus sign is added only for display; phoneCode itself stays bare, so "86" is shown
        // as "+86".
        binding.tvPhoneCode.text = "+$phoneCode"
    }

    override fun onInitViewClick() {

        binding.llPhoneCode.click {
            // 选择区号
            AppServices.buildSelectPhoneCodeRoute().navigateAsync(activity) { it.data?.getStringExtra("code")?.let { code ->
                phoneCode = code
                binding.tvPhoneCode.text = "+$code"
            } }
        }

        binding.rbOk.click {
            val phone = binding.etPhone.text.toString()
            val pwd = binding.etPhonePassword.text.toString()
            // Only emptiness is checked here; the number's format and length are not validated.
            if (phone.isEmpty()) {
                ToastManager.getInstance().showToast(0, "${getString(R.string.mine_please_input_phone_number)}")
                return@click
            }
            // Accepts lengths 6 through 12 inclusive, so 5 or 13 characters get the toast.
            if (pwd.length < 6 || pwd.length >= 13) {
                ToastManager.getInstance().showToast(0, "${getString(R.string.mine_qingshurumima_register)}")
                return@click
            }
            lifecycleScope.mainScope {
                bindAccountCoroutine2(this@FragmentBindAccountUsePhone, phoneCode, phone, pwd)
            }
        }
    }
}
