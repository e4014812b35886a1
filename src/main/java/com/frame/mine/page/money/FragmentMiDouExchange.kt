/*
 * Converts a typed number of tickets, taken from total_ticket, into midou at a ratio supplied by
 * the server. onViewReady shows the current ticket balance, fetches the ratio with
 * MineApi.midouExchange(0, 0) and then calls refresh. refresh also runs on every text change and
 * recomputes ticketCount and the preview. The exchange button checks ticketCount against the
 * balance and the ratio, then hands the computed midou and this fragment to exchangeCoroutine.
 */
package com.frame.mine.page.money

import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentMidouExchangeBinding
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback
import app.util.NumberUtils
import textutil.hasText
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import app.util2.AppServices
import app.util.KeyboardUtils
import app.util.ToastManager
import viewext.click
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentMiDouExchange")
class FragmentMiDouExchange : FragmentCommon() {
    val binding: MineFragmentMidouExchangeBinding by FragmentBindingLazy(MineFragmentMidouExchangeBinding::class) {
        layoutInflater
    }

    override fun getLoadSirView(): Any = binding.cardContent

    override fun getReloadListener(): Callback.OnReloadListener? = ExchangeReloadListener(this)

    override fun getTitleBarTextRes(): Int = R.string.mine_shupiaoduiyeguo

    override fun onViewReady() {
        super.onViewReady()
        // Falls back to the text 0 when there is no user info or no total_ticket.
        binding.tvTicket.text =
            i0_2.d("书票余额：" + (AppServices.getUserCenterService().getUserInfo()?.total_ticket ?: "0"))

        binding.etTicket.addTextChangedListener {
            refresh()
        }

        // Until this request returns, ratio stays 0 and refresh treats it as 1, so the preview
        // shows one ticket per midou.
        lifecycleScope.tryLaunch {
            MineApi.midouExchange(0, 0).await { }?.let { data ->
                ratio = data.bilv
                refresh()
            }
        }

        KeyboardUtils.showSoftInput(binding.etTicket)
    }

    /** 书票 兑换 比例 */
    internal var ratio = 0

    /**
     * The exchange button reads this value rather than the text field, so it is only as current as
     * the last refresh call.
     */
    private var ticketCount = 0

    internal fun refresh() {
        binding.tvRatio.text = i0_2.d("（${if (ratio <= 0) 1 else ratio}书票=1野果）")
        // parseIntOr is given 0 as its fallback for text that does not parse, such as an empty
        // field.
        ticketCount = NumberUtils.parseIntOr(0, binding.etTicket.text.toString())
        // Integer division drops the remainder: with ratio 10, an input of 25 tickets previews 2
        // midou.
        binding.tvGetMidou.text =
            i0_2.d("可获得野果：${ticketCount / (if (ratio > 0) ratio else 1)}")
        // Any text that hasText accepts enables the button, even text that parses to 0; the click
        // handler refuses that case.
        binding.btnExchange.isEnabled = binding.etTicket.editableText.toString().hasText()
    }

    override fun onInitViewClick() {
        binding.btnExchangeAll.click {
            NumberUtils.parseIntOr(0, AppServices.getUserCenterService().getUserInfo()?.total_ticket)
                .apply {
                    // A balance of 0 or less clears the field instead of writing 0, and setText
                    // fires the change listener, so refresh runs with the new value.
                    binding.etTicket.setText(if (this <= 0) "" else toString())
                    binding.etTicket.setSelection(binding.etTicket.length())
                }
        }

        binding.btnExchange.click {
            // Checks run in this order: zero or empty input, then input above the balance, then
            // input too small to give one midou.
            if (ticketCount <= 0) {
                ToastManager.getInstance().showToast(0, i0_2.d("请输入书票数量"))
                return@click
            }
            val total =
                NumberUtils.parseIntOr(0, AppServices.getUserCenterService().getUserInfo()?.total_ticket)
            if (ticketCount > total) {
                ToastManager.getInstance().showToast(0, i0_2.d("书票余额不足"))
                return@click
            }
            // Same formula as the preview: with ratio 10, an input of 9 tickets gives 0 midou and
            // is refused below.
            val midou = ticketCount / (if (ratio <= 0) 1 else ratio)
            if (midou <= 0) {
                ToastManager.getInstance().showToast(0, i0_2.d("书票数量太少，无法兑换野果"))
                return@click
            }
            lifecycleScope.tryLaunch {
                // Only the midou amount is passed on; the ticket count is not.
                exchangeCoroutine(this@FragmentMiDouExchange, midou)
            }
        }
    }

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    override fun getRootView(): View = binding.root
}
