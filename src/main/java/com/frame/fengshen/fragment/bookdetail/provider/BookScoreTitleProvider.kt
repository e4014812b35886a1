/*
 * Binds one list row made of a section title, an optional featured post and a send-score button.
 * When bookSayItem is present, the post area and divider are shown and wired up: tapping the
 * avatar or name opens a route built from the author's uuid, and the like area first runs the
 * login action and then toggles the like on the fragment's lifecycle scope. Tapping the post opens
 * its detail route asynchronously with a result listener. When there is no post, the post area is
 * hidden and its click is cleared. The score button always just calls the constructor's
 * sendBookScore lambda.
 */
package com.frame.fengshen.fragment.bookdetail.provider

import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.http.BookApi
import com.frame.book.reader.dialog.CommentLikeResultListener
import com.frame.fengshen.databinding.FengshenItemBookShupingTitleBinding
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import app.util2.AppServices
import androidx.lifecycle.lifecycleScope
import com.frame.plank.widget.ui.FragmentCommon
import text.StringUtils
import app.util.ToastManager
import viewext.click
import viewext.hide
import viewext.show
import viewext.setVisible

/**
 * fragment provides the lifecycle scope for like requests, the host for the login action and the
 * activity for navigation; sendBookScore is owned by the caller and is invoked only from the score
 * button.
 */
class BookScoreTitleProvider(val fragment: FragmentCommon, private val sendBookScore: () -> Unit) :
    ItemViewBindingProviderV2<FengshenItemBookShupingTitleBinding, BookScoreTitle>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FengshenItemBookShupingTitleBinding>?,
        viewBinding: FengshenItemBookShupingTitleBinding,
        data: BookScoreTitle,
        position: Int
    ) {
        if (StringUtils.isNotEmpty(data.title)) {
            viewBinding.tvTitle.text = data.title
        }

        val postTopData = data.bookSayItem
        if (postTopData != null) {
            viewBinding.civHeader.click {
                h0_2.o(postTopData.userInfo?.uuid).navigate(null, null)
            }
            // Tapping the name reuses the avatar's handler, so both open the same user route.
            viewBinding.tvName.click { viewBinding.civHeader.callOnClick() }

            viewBinding.civHeader.loadPlaceholderImage(postTopData.userInfo?.avatar)
            viewBinding.tvName.text = postTopData.userInfo?.nickName
            viewBinding.tvTime.text = postTopData.createTime
            viewBinding.tvContent.text = postTopData.content
            viewBinding.tvComment.text = postTopData.commentNum
            viewBinding.tvZan.text = postTopData.likeNum
            postTopData.userInfo?.run {
                viewBinding.ivUserLevel.setLevel(getLevelKey())
                viewBinding.ivUserVip.setVisible(isOpenVip())
            }
            // isAddLike sets the starting icon state, and the same check at tap time chooses
            // between cancelling and adding; the count text comes from whatever deleteLikeNum or
            // addLikeNum returns.
            viewBinding.givZan.isSelected = postTopData.isAddLike()
            viewBinding.llZan.click(3000) { _ ->
                AppServices.getUserCenterService().doLoginAction(fragment, true, null) {
                    fragment.lifecycleScope.mainScope {
                        // The like state is shown at once; request errors are ignored
                        if (postTopData.isAddLike()) {
                            viewBinding.givZan.isSelected = false
                            viewBinding.tvZan.text = postTopData.deleteLikeNum()
                            BookApi.cancelLikeSay(postTopData.saysId).await { }
                        } else {
                            viewBinding.givZan.isSelected = true
                            viewBinding.tvZan.text = postTopData.addLikeNum()
                            BookApi.likeSay(postTopData.saysId).await { }
                            ToastManager.getInstance().showIconToast(
                                i0_2.d("点赞成功")
                            )
                        }
                    }
                }
            }

            viewBinding.rlPost.show()
            viewBinding.line.show()
            // The listener is given the same postTopData object that the like handler reads,
            // together with this provider.
            viewBinding.rlPost.click {
                h0_2.b(postTopData.saysId).navigateAsync(
                    fragment.activity, CommentLikeResultListener(postTopData, this@BookScoreTitleProvider)
                )
            }

        } else {
            viewBinding.rlPost.hide()
            viewBinding.line.hide()
            // Setting an empty handler stops a recycled row from opening the post of an earlier
            // item.
            viewBinding.rlPost.click { }
        }

        viewBinding.rbSendBookScore.click {
            sendBookScore()
        }
    }

}
