/*
 * Binds one film source to a list row: its name, creation time tagged as created or imported, URL,
 * type label, enable switch and more-actions icon. Toggling the switch only reports the item and
 * its new state through onCheckedSourceEnable, and the provider changes nothing itself.
 */
package com.frame.fengshen.fragment.source.list

import viewext.show
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.fengshen.databinding.FengshenItemFilmSourceBinding
import com.brivotor.frame.data.entities.film.FilmSource

/*******************************************************************************************
 * @page 影视源 注入插件
 ******************************************************************************************/
class FilmSourceProvider :
    ItemViewBindingProvider<FengshenItemFilmSourceBinding, FilmSource>() {


    //影视源启用/禁用
    var onCheckedSourceEnable: ((FilmSource, Boolean) -> Unit)? = null

    override fun convert(
        holder: MultiItemViewBindingHolder<FengshenItemFilmSourceBinding>,
        viewBinding: FengshenItemFilmSourceBinding,
        item: FilmSource,
        position: Int
    ) {
        viewBinding.run {
            //名称
            tvSourceName.text = item.sourceName
            //创建时间
            tvSourceCreateTime.text =
                "${item.createTime} ${if (item.isSelfBuildFromType())"创建" else "导入"}"
            //影视源URL
            tvSourceUrl.text = item.miSourceUrl
            //影视源类型
            rbSourceFromType.show()
            rbSourceFromType.text = i0_2.d(item.sourceFromTypeValue())

            //启用禁用
            switchSourceEnable.setListener(null)
            // The listener is cleared before the bound state is set, so a recycled row's earlier
            // listener, tied to another item, does not receive this change.
            switchSourceEnable.setChecked(item.isEnableSource(), false)
            // The listener captures this row's item, so toggles reach the callback with the right
            // source; nothing happens if no callback is set.
            switchSourceEnable.setOnCheckedChangeListener { isChecked ->
                this@FilmSourceProvider.onCheckedSourceEnable?.invoke(item, isChecked)
            }
            //扩展操作
            ivActionMore.show()
        }
    }
}
