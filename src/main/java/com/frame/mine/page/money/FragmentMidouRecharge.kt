/*
 * Loads a list of recharge packages, shows them as selectable cards in a grid, and starts a
 * payment for the chosen card. getRechargePackage runs when the view is ready and again after each
 * successful payment; it stores the result in list and rebuilds the grid. selectedIndex is shared
 * between the card click handlers and the pay button, which reads list at that index. A successful
 * payment reloads the packages, refreshes user info, and closing the message that follows finishes
 * the host activity with a success result.
 */
package com.frame.mine.page.money

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.forEachIndexed
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.lifecycleScope
import app.util.ContextUtils
import app.util.DimenUtils
import viewbinding.FragmentBindingLazy
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.book.find.page.home.UserHomeCallbacks
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.bean.MidouRechargeList
import com.frame.mine.databinding.MineFragmentMidouRechargeBinding
import com.frame.mine.databinding.MineItemMidouRechargeBinding
import com.frame.mine.http.MineApi
import com.frame.plank.R
import com.frame.plank.loadsir.LoadingCallback
import com.frame.plank.pay.PayChannel
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.internal.ads.le_2
import com.kingja.loadsir.callback.Callback
import app.util2.AppServices
import com.frame.plank.pay.payWithFragment
import text.StringUtils

@Route(path = "/mine/FragmentMiDouRecharge")
class FragmentMidouRecharge : FragmentCommon() {

    val viewBinding: MineFragmentMidouRechargeBinding by FragmentBindingLazy(MineFragmentMidouRechargeBinding::class) { layoutInflater }

    /** 当前选中的充值项下标 */
    var selectedIndex = 0
    /**
     * Assigned only when a non-empty list loads, and the pay button reads it, so paying relies on
     * one load having succeeded first.
     */
    lateinit var list: MidouRechargeList

    override fun getTitleBarText() = i0_2.d("充值野果")

    override fun isShowTitleBar() = true

    override fun isShowTitleBarBack() = true

    fun isUseLoadSir() = true

    override fun getReloadListener(): Callback.OnReloadListener = RechargeReloadListener(this)

    override fun getRootView(): View = viewBinding.root

    /**
     * Loading and error states cover only the content card, so the title bar stays usable.
     */
    override fun getLoadSirView(): Any = viewBinding.cardContent

    override fun onInitViewClick() {
        viewBinding.rbToPay.click { _ ->
            val coinRecharge = list.list[selectedIndex]
            // AliPay, KSher and PayPal all get the package id, while HuaWeiPay and GooglePay get
            // their own buy keys; any null value is sent as an empty string.
            payWithFragment(this) {
                //设置数据
                recordChannelToken(PayChannel.AliPay, coinRecharge.id ?: "")
                recordChannelToken(PayChannel.KSher, coinRecharge.id ?: "")
                recordChannelToken(PayChannel.PayPal, coinRecharge.id ?: "")
                recordChannelToken(PayChannel.HuaWeiPay, coinRecharge.huawei_buy_key ?: "")
                recordChannelToken(PayChannel.GooglePay, coinRecharge.google_buy_key ?: "")
                //添加回调
                onChannelSelected = {
                    getRechargePackage()
                    AppServices.getUserCenterService().refreshUserInfo()
                    //充值成功
                    le_2.l(this@FragmentMidouRecharge) {
                        message = i0_2.d("充值成功")
                        confirmText = getString(R.string.plank_close)
                        onCloseCallback = {
                            //关闭页面并返回成功结果
                            val activity = activity
                            val intent = Intent()
                            if (activity is Activity && ContextUtils.isActivityAlive(activity)) {
                                if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                                    intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                                }
                                // -1 is Activity.RESULT_OK, so the caller sees success along with
                                // the extra set above.
                                activity.setResult(-1, intent)
                                activity.finish()
                            }
                        }
                    }
                }
                // Only the error text is shown; there is no close callback, so the page stays open
                // after a failed payment.
                onChannelFailed = { _, payErrorMsg ->
                    le_2.l(this@FragmentMidouRecharge) {
                        message = payErrorMsg
                        confirmText = getString(R.string.plank_close)
                    }
                }
            }
        }

    }

    override fun onViewReady() {
        super.onViewReady()
        getRechargePackage()
    }

    /**
     * 获取充值套餐列表
     */
    fun getRechargePackage() {
        // Shows the loading state before the request, so it covers the content until the request
        // succeeds or fails.
        lifecycleScope.mainScope {
            loadService?.setCallBack(LoadingCallback::class.java, UserHomeCallbacks(""))
            loadService?.showCallback(LoadingCallback::class.java)
            MineApi.getMidouRechargeList()
                .await {
                    // On request failure this shows the error view, and the null result skips the
                    // let block.
                    showLoadSirErrorDefault()
                }?.let { list ->
                    if (list.list.isEmpty()) {
                        showLoadSirErrorDefault()
                    } else {
                        showLoadSirSuccess()
                        this@FragmentMidouRecharge.list = list
                        // Clears the old cards first, so a reload never shows duplicates.
                        viewBinding.glRechargeContainer.removeAllViews()
                        list.list.forEachIndexed { index, it ->
                            //循环创建充值项
                            val newItem = MineItemMidouRechargeBinding.inflate(layoutInflater, viewBinding.glRechargeContainer, false)
                            // Highlights the card whose position matches selectedIndex, so the
                            // selection is kept across reloads.
                            newItem.root.isSelected = selectedIndex == index
                            newItem.tvMidouAmount.text = it.num.toString()
                            newItem.tvRmbAmount.run {
                                // A null price leaves this text as the layout sets it.
                                it.price?.let { text = String.format(context.getString(R.string.plank_money_format), it) }
                            }
                            // The text is set even when hidden; it shows only when give_num is
                            // above 0.
                            newItem.tvGive.visibility = if (it.give_num > 0) View.VISIBLE else View.GONE
                            newItem.tvGive.text = i0_2.d("赠${it.give_num}")
                            (newItem.root.layoutParams as GridLayout.LayoutParams).apply {
                                // Cards at positions 0, 2 and 4 get a 15dp right margin, while 1
                                // and 3 get none.
                                rightMargin = if (index % 2 == 0) DimenUtils.dp2px(15) else 0
                            }
                            newItem.root.click { _ ->
                                selectedIndex = index
                                // This walks the grid's children in order. Since cards are added
                                // in list order after clearing, each child's position equals its
                                // list index.
                                viewBinding.glRechargeContainer.forEachIndexed { index2, view ->
                                    view.isSelected = index == index2
                                }
                            }
                            viewBinding.glRechargeContainer.addView(newItem.root)
                        }
                    }
                }
        }
    }
}
