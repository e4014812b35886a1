/*
 * Binds one blocked-user row in a multi-type list: it shows the avatar and name from a BlackUser
 * and passes the remove tap to the callback the owner supplies, so the removal logic stays outside
 * the provider.
 */
package com.frame.mine.page.blackuser

import viewext.click
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.databinding.MineItemBlackUserBinding
import com.frame.plank.extend.loadImage
import com.brivotor.frame.data.entities.BlackUser

class BlackUserItemProvider(
    val onRemoveClick: (BlackUser) -> Unit
):ItemViewBindingProvider<MineItemBlackUserBinding, BlackUser>() {
    override fun convert(
        vh: MultiItemViewBindingHolder<MineItemBlackUserBinding>, binding: MineItemBlackUserBinding, data: BlackUser, position: Int
    ) {
        val itemBlackUserBinding = binding
        val bean = data
        itemBlackUserBinding.tvRemove.text = i0_2.d("移除屏蔽")
        itemBlackUserBinding.civHeader.loadImage(bean.avatar)
        itemBlackUserBinding.tvName.text = bean.name
        // The handler is set again on every bind, so a recycled row always reports the user it
        // currently shows.
        itemBlackUserBinding.tvRemove.click {
            onRemoveClick(bean)
        }
    }
}
