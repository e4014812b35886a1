/*
 * Draws one VIP plan row in the reader's open-membership list. A row counts as selected when its
 * vipId equals this provider's vipId field. The selected row gets a highlighted root and one
 * shared text colour, while other rows use separate name and price colours. The price label joins
 * payPrice and payMiDou.
 */
package com.frame.book.reader.dialog

import android.graphics.Color
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemInReaderOpenVipBinding
import com.frame.plank.bean.VipInfo

/**
 * 去开通会员
 */
class ToOpenVipItemProvider : ItemViewBindingProvider<BookItemInReaderOpenVipBinding, VipInfo>() {
	
	/**
	 * Set by the caller to choose which row is highlighted. Rows must be rebound for a change to
	 * show.
	 */
	var vipId: String = ""
	
	override fun convert(
		holder: MultiItemViewBindingHolder<BookItemInReaderOpenVipBinding>,
		viewBinding: BookItemInReaderOpenVipBinding,
		item: VipInfo,
		i: Int
	) {
		// The selected row uses the same colour for name and price, while unselected rows use two
		// different colours.
		when (vipId == item.vipId) {
			true -> {
				viewBinding.root.isSelected = true
				viewBinding.tvName.setTextColor(Color.parseColor("#885831"))
				viewBinding.tvPrice.setTextColor(Color.parseColor("#885831"))
			}
			
			false -> {
				viewBinding.root.isSelected = false
				viewBinding.tvName.setTextColor(Color.parseColor("#606067"))
				viewBinding.tvPrice.setTextColor(Color.parseColor("#CEA788"))
			}
		}
		viewBinding.tvName.text = item.name
		// The label reads as the yuan price, a slash, then the payMiDou amount followed by 野果.
		viewBinding.tvPrice.text = "¥${item.payPrice()}/${item.payMiDou()}野果"
	}
	
}
