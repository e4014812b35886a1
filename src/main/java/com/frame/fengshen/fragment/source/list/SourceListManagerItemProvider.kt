/*
 * Binds one BookSource to a manager list row: text labels, group visibility, a selection mark read
 * from the owning fragment's view model, and an enable switch whose changes go to
 * onCheckedSourceEnable.
 */
package com.frame.fengshen.fragment.source.list


import com.android.billingclient.api.i0_2

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.fengshen.databinding.FengshenItemSourceListManagerBinding
import com.brivotor.frame.data.entities.BookSource
import text.StringUtils.isNotEmpty
import viewext.setVisible

class SourceListManagerItemProvider(val fragment: FragmentSourceListManager):
    ItemViewBindingProvider<FengshenItemSourceListManagerBinding, BookSource>(){

    var onCheckedSourceEnable: ((BookSource,Boolean)->Unit)? = null

    override fun convert(
        holder: MultiItemViewBindingHolder<FengshenItemSourceListManagerBinding>?,
        viewBinding: FengshenItemSourceListManagerBinding,
        item: BookSource,
        position: Int
    ) {
        // Checked only when the fragment's sourceMap holds this source's bookSourceMainId; the row
        // itself never changes that map.
        viewBinding.rbSelect.isChecked = fragment.sourceViewModel.sourceMap.containsKey(item.bookSourceMainId)
        viewBinding.tvBookSourceName.text = item.bookSourceName
        // Shows createTime, a space, then 创建 for self-built sources and 导入 otherwise.
        viewBinding.tvBookSourceCreateTime.text = item.createTime + " " + if (item.isSelfBuildFromType()) "创建" else "导入"
        viewBinding.tvBookSourceUrl.text = item.miBookSourceUrl
        viewBinding.tvGroupName.text = item.bookSourceGroup
        setVisible(viewBinding.llGroupName,isNotEmpty(item.bookSourceGroup))

        viewBinding.rbSourceType.text = i0_2.d(item.sourceTypeValue())
        viewBinding.rbSourceFromType.text = i0_2.d(item.sourceFromTypeValue())
        // The listener is cleared before setChecked so a reused row does not pass the new state to
        // the previous item's callback. A fresh listener for this item is attached afterwards.
        viewBinding.switchBookSourceEnable.setListener(null)
        viewBinding.switchBookSourceEnable.setChecked(item.isEnableSource(),false)
        viewBinding.switchBookSourceEnable.setOnCheckedChangeListener {
            onCheckedSourceEnable?.invoke(item,it)
        }
    }
}
