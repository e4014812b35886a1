/*
 * Binds one VipRecord row. The record's name goes into tvRecord, and a label, vip_end_date and the
 * tvVipValidity view are passed to f_2.e.
 */
package com.frame.mine.page.vip

import android.support.v4.media.f_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.databinding.MineItemVipRecordBinding
import com.frame.plank.bean.VipRecord

class VipRecordProvider :
    ItemViewBindingProvider<MineItemVipRecordBinding, VipRecord>() {

  override fun convert(
      holder: MultiItemViewBindingHolder<MineItemVipRecordBinding>,
      viewBinding: MineItemVipRecordBinding,
      item: VipRecord, i: Int,
  ) {
    viewBinding.tvRecord.text = item.name
    f_2.e("有效期：", item.vip_end_date, viewBinding.tvVipValidity)
  }
}
