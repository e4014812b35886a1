/*
 * Binds one ArticleComment into a comment row, filling avatar, nickname, time and content from the
 * comment and its user. Tapping the avatar or the name passes the user's uuid to h0_2.o and
 * navigates. The reply, best and comment sections are always hidden here.
 */
package com.book.find.page.column

import com.android.billingclient.api.h0_2
import com.book.find.bean.ArticleComment
import com.book.find.databinding.FindItemPostCommentBinding
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import app.util3.ViewUtils
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import viewext.click
import viewext.invisible
import viewext.setVisible

class ArticleCommentProvider: ItemViewBindingProviderV2<FindItemPostCommentBinding, ArticleComment>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemPostCommentBinding>,
        viewBinding: FindItemPostCommentBinding,
        item: ArticleComment,
        position: Int
    ) {
        // The badge shows only when the comment's uuid equals its user's uuid; with a null user
        // the right side is null, so a non-null uuid hides it.
        viewBinding.rbZuoZhe.setVisible(item.uuid == item.user?.uuid)
        viewBinding.civHeader.click { h0_2.o(item.user?.uuid).navigate(null, null) }
        // The name forwards its tap to the avatar, so both share one handler and one navigation
        // target.
        viewBinding.tvName.click { viewBinding.civHeader.callOnClick() }
        viewBinding.civHeader.loadPlaceholderImage(item.user?.avatar)
        viewBinding.tvName.text = item.user?.nickname
        viewBinding.tvTime.text = item.createDate
        viewBinding.tvContent.text = item.commentContent
        // No callback is passed, unlike the column title, so no click action is supplied for the
        // content text.
        ViewUtils.setClickableText(null, viewBinding.tvContent)

        // 隐藏
        viewBinding.llComment.invisible()
        viewBinding.tvHuiFu.invisible()
        viewBinding.tvBest.invisible()

    }


}
