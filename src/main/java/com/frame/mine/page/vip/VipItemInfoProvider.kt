/*
 * Binds one VIP plan row and tracks which plan is selected. The chosen plan is held in vipInfo,
 * which is shared by every row this provider binds. A row click stores the tapped plan and redraws
 * the whole adapter, and convert then marks a row selected when its vipId matches. Each row shows
 * the name, the pay price, a struck-through original price when a discount applies, and at most
 * one label: the discount first, otherwise the gift days.
 */
package com.frame.mine.page.vip

import android.graphics.Color
import android.graphics.Paint
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.R
import com.frame.mine.databinding.MineItemVipInfoBuyBinding
import com.frame.plank.bean.VipInfo
import com.frame.plank.extend.setTextColorRes
import app.locale.LocaleUtils
import viewext.hide
import viewext.show
import java.util.Locale

/**
 * Starts from the plan passed in, if any. The init listener below replaces it on each tap.
 */
class VipItemInfoProvider(var vipInfo: VipInfo? = null) :
  ItemViewBindingProvider<MineItemVipInfoBuyBinding, VipInfo>() {

  init {
    setOnItemClickListener { _, vipInfo ->
      this.vipInfo = vipInfo
      // All rows are redrawn, so the previously selected row loses its highlight as the new one
      // gains it.
      mAdapter.notifyDataSetChanged()
    }
  }

  override fun convert(
    holder: MultiItemViewBindingHolder<MineItemVipInfoBuyBinding>,
    viewBinding: MineItemVipInfoBuyBinding,
    item: VipInfo, i: Int,
  ) {
    // Rows are matched by vipId, so a different VipInfo object with the same id still counts as
    // selected.
    viewBinding.root.isSelected = vipInfo?.vipId == item.vipId

    viewBinding.tvName.setTextColorRes(
      if (viewBinding.root.isSelected) {
        R.color.mine_vip_money_select_title_color
      } else {
        R.color.mine_vip_money_unselect_title_color
      }
    )

    viewBinding.tvName.text = vipInfoName(item.name.orEmpty())

    //原价
    if (item.isEnableDiscount()) {
      viewBinding.tvOriginRmb.show()
      // Sets the strike-through bit and keeps the view's other paint flags.
      viewBinding.tvOriginRmb.paintFlags = viewBinding.tvOriginRmb.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

      // The format string is filled with the original price first and the original MiDou amount
      // second.
      viewBinding.tvOriginRmb.text =
        viewBinding.root.context.getString(R.string.mine_vip_item_original_price)
          .format(item.originalPrice(), item.originalMiDou())
    } else {
      viewBinding.tvOriginRmb.hide()
    }

    //现价
    viewBinding.tvRmb.text =
      viewBinding.root.context.getString(R.string.mine_vip_item_pay_price)
        .format(item.payPrice(), item.payMiDou())

    // 折扣
    if (item.isEnableDiscount()) {
      // A discount takes priority, so a plan with both a discount and gift days shows only the
      // discount label.
      viewBinding.rbLabel.text =
        viewBinding.root.context.getString(R.string.mine_vip_item_discount)
          .format(item.discount)
      viewBinding.rbLabel.setSolidColor(Color.parseColor("#FF9272"))
      viewBinding.rbLabel.show()
    }
    //赠送天数
    else if (item.isEnableGiveDay()) {
      viewBinding.rbLabel.text =
        viewBinding.root.context.getString(R.string.mine_vip_item_give_days)
          .format(item.give_days)
      viewBinding.rbLabel.setSolidColor(Color.parseColor("#2b9f78"))
      viewBinding.rbLabel.show()
    } else {
      // The label is hidden explicitly because a recycled view may still show the label of an
      // earlier plan.
      viewBinding.rbLabel.hide()
    }
  }

  /**
   * In the English locale, four known plan names are mapped to English and any other name is
   * returned unchanged. In every other locale, the result of i0_2.d is returned instead.
   */
  private fun vipInfoName(s: String): String {
    var ss = s
    if (LocaleUtils.isLocaleSelected(Locale.ENGLISH)) {
      ss = when (s) {
        "一个月VIP会员" -> "VIP for one month"
        "半年VIP会员" -> "VIP for half year"
        "一个季度VIP会员" -> "VIP for one quarter"
        "一年VIP会员" -> "VIP for one year"
        else -> s
      }
    } else {
      ss = i0_2.d(s)
    }
    return ss
  }

  companion object {
    /** The row click of the init block: the tapped plan becomes the selection and every row is redrawn. */
    @JvmStatic
    fun onVipItemClick(provider: VipItemInfoProvider, position: Int, vipInfo: VipInfo) {
      provider.vipInfo = vipInfo
      provider.mAdapter.notifyDataSetChanged()
    }
  }
}
