/*
 * Binds one InviteUserData into a MineItemInviterPersonBinding row for a multi-type adapter,
 * filling avatar, nickname, invite time and tips, and making both the avatar and the name start
 * the same navigation keyed by the user's uuid.
 */
package com.frame.mine.page.invite

import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.databinding.MineItemInviterPersonBinding
import com.frame.plank.extend.loadPlaceholderImage
import viewext.click

class InviterPersonProvider :
    ItemViewBindingProvider<MineItemInviterPersonBinding,InviteUserData>() {


    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemInviterPersonBinding>?,
        viewBinding: MineItemInviterPersonBinding,
        item: InviteUserData,
        position: Int
    ) {
        // The listeners are set again on every bind, so a recycled row navigates for the item it
        // last showed.
        viewBinding.civHeader.click{
            h0_2.o(item.uuid).navigate(null, null)
        }
        viewBinding.tvName.click{
            h0_2.o(item.uuid).navigate(null, null)
        }
        viewBinding.civHeader.loadPlaceholderImage(item.avatar)
        viewBinding.tvName.text=item.nickname
        viewBinding.tvTime.text=i0_2.d("邀请时间:${item.invite_date}")
        viewBinding.tvInvite.text = item.tips
    }
}
