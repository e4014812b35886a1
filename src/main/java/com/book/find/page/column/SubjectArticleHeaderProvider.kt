/*
 * Binds a ColumnArticle to the header row of an article list: author avatar, name, level and VIP
 * badges, title, content and posting time. When the article has no user, a fixed logo and name are
 * shown and no avatar click is attached. Title and content are set and then passed to
 * setClickableText.
 */
package com.book.find.page.column

import com.android.billingclient.api.h0_2
import com.book.find.R
import com.book.find.bean.ColumnArticle
import com.book.find.databinding.FindItemSubjectArticleHeaderBinding
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.extend.normalize
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.extend.setClickableText
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.ui.FragmentCommon
import viewext.click
import viewext.hide
import viewext.show

class SubjectArticleHeaderProvider(private val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<FindItemSubjectArticleHeaderBinding, ColumnArticle>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemSubjectArticleHeaderBinding>,
        viewBinding: FindItemSubjectArticleHeaderBinding,
        item: ColumnArticle,
        position: Int,
    ) {
        val user = item.user
        if (user == null) {
            viewBinding.civHeader.setImageResource(R.mipmap.find_app_logo_round)
            viewBinding.tvName.text = "青柠官方"
        } else {
            viewBinding.civHeader.loadPlaceholderImage(user.avatar)
            viewBinding.tvName.text = user.nickname
            viewBinding.civHeader.click {
                // Opens the author's page by uuid, and only in this branch, where a user exists.
                h0_2.o(user.uuid).navigate(null, null)
            }
        }
        // The level badge shows only when a user exists and has a level. That guarantees item.user
        // is non-null for the !! below.
        if (user?.level != null) {
            viewBinding.ivUserLevel.show()
            viewBinding.ivUserLevel.setLevel(item.user!!.levelKey)
        } else {
            viewBinding.ivUserLevel.hide()
        }
        // The VIP badge shows only for an explicit true, so a null user or null flag hides it.
        if (user?.isOpenVip == true) {
            viewBinding.ivUserVip.setImageResource(R.drawable.find_icon_vip_small_circle)
            viewBinding.ivUserVip.show()
        } else {
            viewBinding.ivUserVip.hide()
        }
        viewBinding.tvTitle.text = item.articleName
        setClickableText(null, viewBinding.tvTitle)
        viewBinding.tvContent.text = item.articleContent.normalize()
        setClickableText(null, viewBinding.tvContent)
        // The stored time string is shown with a fixed suffix and no formatting.
        viewBinding.tvTime.text = item.lastPostTime + "发布"
    }
}
