/*
 * Binds review rows in a book detail list and handles their taps. convert fills each row from a
 * BookSayItemData, routes avatar and name taps to one handler, and wires a like toggle that first
 * asks the user-center service for login. After login, the toggle updates the item and row at
 * once, then awaits the like or unlike request on the fragment's lifecycleScope. openSayDetail
 * navigates from the fragment's activity and copies the returned comment count and like state into
 * the same item before refreshing the adapter, so the item is the shared state both paths change.
 */
package com.frame.fengshen.fragment.bookdetail.provider

import app.util.ToastManager

import viewext.click
import viewext.setVisible

import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.http.BookApi
import com.frame.fengshen.databinding.FengshenItemBookShupingBinding
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import com.frame.plank.widget.ui.FragmentCommon

class BookScoreProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<FengshenItemBookShupingBinding, BookSayItemData>() {

    init {
        setOnItemClickListener(DelegatingCallback(this))
    }

    companion object {
        /** A review row's tap: opens the review's detail page. */
        fun openSayDetail(provider: BookScoreProvider, position: Int, data: BookSayItemData) {
            // Sync the comment count and like state back from the opened page
            h0_2.b(data.saysId).navigateAsync(provider.fragment.requireActivity()) { result ->
                if (result.hasAllExtras("commentNum", "hadLike")) {
                    val extras = result.data
                    data.commentNum = extras.getStringExtra("commentNum")
                    // A like is added only when the item is not yet liked and the page reports
                    // "1", so an item already liked is never counted twice.
                    if (!data.isAddLike() && extras.getStringExtra("hadLike") == "1") {
                        data.addLikeNum()
                    }
                    // The whole list is rebound because the changed item's row is not targeted by
                    // position.
                    provider.mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FengshenItemBookShupingBinding>?,
        viewBinding: FengshenItemBookShupingBinding,
        item: BookSayItemData,
        position: Int
    ) {
        viewBinding.civHeader.click {
            h0_2.o(item.userInfo?.uuid).navigate(null, null)
        }
        viewBinding.tvName.click {
            // Name taps reuse the avatar's handler, so both open the same user page.
            viewBinding.civHeader.callOnClick()
        }
        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
        viewBinding.tvName.text = item.userInfo?.nickName
        viewBinding.tvTime.text = item.createTime
        viewBinding.tvContent.text = item.content
        viewBinding.tvComment.text = item.commentNum
        viewBinding.tvZan.text = item.likeNum
        // Level and VIP badges are set only when userInfo is present.
        item.userInfo?.also {
            viewBinding.ivUserLevel.setLevel(it.getLevelKey())// 等级
            viewBinding.ivUserVip.setVisible(it.isOpenVip())
        }
        // Rebinding resets the heart's selected state from the item, not from earlier taps.
        viewBinding.givZan.isSelected = item.isAddLike()
        viewBinding.llZan.click(3000) { _ ->
            AppServices.getUserCenterService().doLoginAction(fragment, true, null) {
                fragment.lifecycleScope.mainScope {
                    // The row is updated before the request finishes, and the counter text comes
                    // from the item's own add or delete method, so the item and the row stay in
                    // step.
                    if (item.isAddLike()) {
                        viewBinding.givZan.isSelected = false
                        viewBinding.tvZan.text = item.deleteLikeNum()
                        BookApi.cancelLikeSay(item.saysId).await(onError = {

                            })
                    } else {
                        viewBinding.givZan.isSelected = true
                        viewBinding.tvZan.text = item.addLikeNum()
                        BookApi.likeSay(item.saysId).await(onError = {

                            })
                        ToastManager.getInstance().showIconToast("点赞成功".let { i0_2.d(it) })
                    }
                }
            }
        }
    }

}
