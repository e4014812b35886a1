/*
 * Loads the current user's VIP details into the VIP center screen as an extension on
 * FragmentVipCenter. Inside one coroutine it turns loading on, awaits PlankApi.userVipDetail, and
 * on a non-null result fills the avatar, name, expiry line and button labels. It then preselects
 * the first plan for vipItemInfoProvider and binds the plan list in a two-column grid. Loading is
 * dismissed at the end whether or not data arrived.
 */
package com.frame.mine.page.vip

import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.primary
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.R
import com.frame.plank.bean.VipInfo
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.extend.setupMultiTypeAdapter
import com.frame.plank.http.PlankApi
import com.google.android.gms.internal.ads.le_2

internal fun FragmentVipCenter.loadViewAction(showDialog: Boolean) {
    lifecycleScope.mainScope {
        setLoading(true)
        PlankApi
            .userVipDetail()
            .await()
            ?. let {
                // The buy button is enabled only after details arrive; a null result skips this
                // block and leaves it unchanged.
                viewBinding.rbBuyVip.isEnabled = true
                val userInfo = it.userInfo
                // UI BEGIN
                // 头像、昵称
                viewBinding.civHeader.loadPlaceholderImage(userInfo?.avatar)
                viewBinding.tvName.text = userInfo?.nickname
                // VIP结束年月
                if ( userInfo?.isOpenVip() == true ){
                    viewBinding.tvTime.isSelected = true
                    // The mine_vip_end_date string is used as a format pattern with vipEndDate as
                    // its argument.
                    viewBinding.tvTime.text = getString(R.string.mine_vip_end_date).format(userInfo.vipEndDate)
                    viewBinding.tvVipTitle.setText(R.string.mine_continue_buy_vip)
                    viewBinding.tvOpenVipTitle.setText(R.string.mine_continue_buy_vip)
                    viewBinding.rbBuyVip.setText(R.string.mine_continue_buy_vip)
                } else {
                    viewBinding.tvTime.isSelected = false
                    viewBinding.tvTime.setText(R.string.mine_shangweikaitong)
                    viewBinding.tvVipTitle.setText(R.string.mine_vip_kaitonghuiyuan)
                    viewBinding.tvOpenVipTitle.setText(R.string.mine_vip_kaitonghuiyuan)
                    viewBinding.rbBuyVip.setText(R.string.mine_vip_kaitonghuiyuan)
                }
                // 默认选中第一个
                vipItemInfoProvider.vipInfo = it.list.getOrNull(0)
                // VIP列表

                viewBinding.rvVipList.setupMultiTypeAdapter(
                    it.list.primary(),
                    GridLayoutManager(commonActivity, 2),
                ) {
                    // The registered provider is the same instance whose vipInfo was set above,
                    // and it may be null when the list is empty.
                    it.register(VipInfo::class.java, vipItemInfoProvider)
                }
                // UI END

                if (showDialog) {
                    // Runs only after a successful load when showDialog is true, and the message
                    // reads vipEndDate from this same response, so it shows the refreshed expiry.
                    le_2.l(this@loadViewAction) {
                        title = i0_2.d("开通成功")
                        message = i0_2.d("您已成功开通VIP，有效期至${it.userInfo?.vipEndDate}")
                    }
                }
            }
        // Loading
        dismissLoading()
    }
}
