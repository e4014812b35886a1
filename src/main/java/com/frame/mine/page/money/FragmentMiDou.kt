/*
 * Shows the user's midou balance above two record tabs, with three buttons that open the recharge,
 * exchange and gift card pages. onViewReady builds a ViewPager2 of FragmentMidouRecordTab pages,
 * one per title, and adds the matching tab text in the same loop so tab and page indexes line up.
 * onInitEvent keeps the balance text in step with the user info flow. Each button routes through
 * the shared bind_fragment host and passes refreshBalance as the callback for the route result;
 * refreshBalance asks the user center service to reload user info.
 */
package com.frame.mine.page.money

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentMidouBinding
import com.frame.plank.widget.TabTextAdder
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import app.util2.AppServices
import viewext.click
import viewbinding.FragmentBindingLazy
import app.router.RouteRequest

@Route(path = "/mine/FragmentMiDou")
class FragmentMiDou : FragmentCommon() {
    val binding: MineFragmentMidouBinding by FragmentBindingLazy(MineFragmentMidouBinding::class) {
        layoutInflater
    }

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for MidouModel
     * gets the same instance.
     */
    private val viewModel: MidouModel by activityViewModels()

    class MidouModel : ViewModel() {
        val midou = MutableLiveData(0)
    }

    override fun getRootView(): View? = binding.root

    override fun getTitleBarTextRes(): Int = R.string.mine_midouyue

    /** 野果记录 tab 标题 */
    private val titles by lazy {
        listOf(i0_2.d("获得野果"), i0_2.d("消耗野果"))
    }

    /** tab 添加对象 */
    private val tabTextAdder by lazy {
        TabTextAdder(binding.tabLayout)
    }

    override fun onViewReady() {
        super.onViewReady()

        /// ViewPager2
        FragmentViewPage2.Builder(this).apply {
            // Index 0 is sent as type 1 and index 1 as type 2, and the tab text is added in the
            // same iteration, so tab i always labels page i.
            titles.forEachIndexed { index, s ->
                addPage(
                    FragmentMidouRecordTab::class.java,
                    Bundle().apply { putInt("type", index + 1) }
                )
                /// 添加tab
                tabTextAdder.addText(s)
            }
        }.attach(binding.viewPage2)

        binding.viewPage2.isUserInputEnabled = true
        // With two titles the limit is 2, so both record pages are kept while the user swipes
        // between them.
        binding.viewPage2.offscreenPageLimit = titles.size

        /// 绑定tab
        ViewPager2Delegate(binding.viewPage2, tabTextAdder.tabLayout)
    }

    override fun onInitEvent() {
        flowRepeatWhenCreated {
            // A null user info or a null midou sets the text to null rather than to a number.
            AppServices.getUserCenterService().userInfoFlow().collect { userInfo ->
                binding.tvMoney.text = userInfo?.midou?.toString()
            }
        }
    }

    override fun onInitViewClick() {
        //充值
        binding.rbChongZhi.click {
            // The three buttons build the same route and differ only in the KEY_FRAGMENT path.
            RouteRequest.fromUri("/plank/bind_fragment").apply {
                putString("KEY_FRAGMENT", "/mine/FragmentMiDouRecharge")
                putInt(Int.MIN_VALUE, "KEY_EXTRA")
            }.navigateAsync(activity, ::refreshBalance)
        }

        //兑换
        binding.rbDuiHuan.click {
            RouteRequest.fromUri("/plank/bind_fragment").apply {
                putString("KEY_FRAGMENT", "/mine/FragmentMiDouExchange")
                putInt(Int.MIN_VALUE, "KEY_EXTRA")
            }.navigateAsync(activity, ::refreshBalance)
        }

        //礼品卡兑换
        binding.rbGiftCard.click {
            RouteRequest.fromUri("/plank/bind_fragment").apply {
                putString("KEY_FRAGMENT", "/mine/FragmentMiDouGiftCard")
                putInt(Int.MIN_VALUE, "KEY_EXTRA")
            }.navigateAsync(activity, ::refreshBalance)
        }
    }

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    /** Back from recharge, exchange or a gift card: the balance (and the records) are read again. */
    private fun refreshBalance(result: app.router.RouteResult) {
        // The result argument is not read, so the reload is the same whichever page returned.
        AppServices.getUserCenterService().refreshUserInfo()
    }
}
