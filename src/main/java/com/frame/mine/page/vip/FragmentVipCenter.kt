/*
 * VIP center screen that hides the host activity's title bar, pads for the status bar and calls
 * loadViewAction(false) once its view is ready. It also wires the back, purchase record and buy
 * buttons. Buying needs vipItemInfoProvider to hold a vipInfo; it then starts a Vip payment from
 * this fragment. When a channel is selected, the screen reloads through loadViewAction(true) and
 * builds an le_2.l block with a title and message. On failure it builds one with errorMsg and a
 * close label.
 */
package com.frame.mine.page.vip

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.frame.mine.databinding.MineFragmentVipCenterBinding
import com.frame.plank.R
import com.frame.plank.pay.PayType
import com.frame.plank.pay.payWithFragment
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.internal.ads.le_2
import app.router.RouteRequest
import viewext.click
import viewext.setVisible
import viewbinding.FragmentBindingLazy
import statusbar.StatusBarStyle

/**
 * VIP 中心
 */
@Route(path = "/mine/FragmentVipCenter")
class FragmentVipCenter : FragmentCommon() {
    companion object {
        const val defaultCode = 0
    }

    private val viewBindingDelegate = FragmentBindingLazy(MineFragmentVipCenterBinding::class) { layoutInflater }
    val viewBinding by viewBindingDelegate

    /**
     * Holds the vipInfo that the buy button needs; while it is null, tapping buy does nothing.
     */
    internal val vipItemInfoProvider = VipItemInfoProvider()

    override fun getRootView(): View {
        return viewBinding.root
    }


    override fun onViewReady() {
        super.onViewReady()

        // Each safe call skips the hiding step when the title bar or its binding is absent.
        commonActivity.simpleTitleBar?.binding?.root?.setVisible(false)

        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)
        loadViewAction(false)
    }

    override fun onInitViewClick() {
        viewBinding.ivBack.click {
            activity().finish()
        }

        viewBinding.tvRecord.click {
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.withString("KEY_FRAGMENT", "/mine/FragmentVipRecord")
            request.withInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(requireContext(), null)
        }

        viewBinding.rbBuyVip.click {
            if (vipItemInfoProvider.vipInfo == null) return@click
            // The value is copied into a local, so the payment block gets a non-null value even if
            // the property changes later.
            val vipInfo = vipItemInfoProvider.vipInfo ?: return@click

            payWithFragment(this) {
                payType = PayType.Vip
                // The left side is the payment config's own field; the right side is the local
                // taken above.
                this.vipInfo = vipInfo
                onChannelSelected = {
                    this@FragmentVipCenter.loadViewAction(true)

                    le_2.l(this@FragmentVipCenter) {
                        title = i0_2.d("开通成功")
                        message = i0_2.d("您已成功开通VIP，请稍后查看到期时间")
                    }
                }

                // The first callback argument is ignored, and only errorMsg is shown, together
                // with a close label from plank resources.
                onChannelFailed = { _, errorMsg ->
                    le_2.l(this@FragmentVipCenter) {
                        message = errorMsg
                        confirmText = getString(R.string.plank_close)
                    }
                }
            }
        }
    }
}
