/*
 * Takes a gift card code and submits it through giftCardExchangeCoroutine, together with this
 * fragment and the entered text. The soft keyboard opens on the code field as soon as the view is
 * ready. The exchange button is enabled only while the field has text.
 */
package com.frame.mine.page.money

import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentMidouGiftCardBinding
import com.frame.plank.widget.ui.FragmentCommon
import textutil.hasText
import app.util.KeyboardUtils
import app.util.ToastManager
import viewext.click
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentMiDouGiftCard")
class FragmentMidouGiftCard : FragmentCommon() {
    val binding: MineFragmentMidouGiftCardBinding by FragmentBindingLazy(MineFragmentMidouGiftCardBinding::class) {
        layoutInflater
    }

    override fun getRootView(): View = binding.root

    override fun getTitleBarTextRes(): Int = R.string.mine_shurulipinkaquanma

    override fun onViewReady() {
        super.onViewReady()
        KeyboardUtils.showSoftInput(binding.etCode)
    }

    override fun onInitViewClick() {
        // Set up in onInitViewClick, so the button state follows edits made after this point.
        binding.etCode.addTextChangedListener { editable ->
            binding.btnExchange.isEnabled = editable?.toString().hasText()
        }

        binding.btnExchange.click {
            val giftCardNumber = binding.etCode.text.toString()
            // The code is sent exactly as typed, without trimming; only an empty string is refused
            // here.
            if (giftCardNumber.isEmpty()) {
                ToastManager.getInstance().showToast(0, i0_2.d("请输入礼品卡券码"))
                return@click
            }
            // The launch runs on the fragment's lifecycleScope, which is cancelled when the
            // fragment's lifecycle is destroyed.
            lifecycleScope.tryLaunch {
                giftCardExchangeCoroutine(this@FragmentMidouGiftCard, giftCardNumber)
            }
        }
    }

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true
}
