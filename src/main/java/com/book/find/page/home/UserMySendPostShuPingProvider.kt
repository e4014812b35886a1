/*
 * Binds a user's posted book reviews into list rows and turns taps on a row, its like button and
 * its favourite button into server calls and count updates. A row tap opens a detail route, and
 * the answer from that route updates the item's comment and like counts before the whole list is
 * redrawn. Likes are shown at once and then sent with no rollback. Favourites disable their
 * button, wait for the server and change the count only on success.
 */
package com.book.find.page.home

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.util3.ViewUtils
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.book.find.databinding.FindItemMyPostShupingBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import app.util2.AppServices.getUserCenterService
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import app.router.RouteResult
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.ui.FragmentCommon

class UserMySendPostShuPingProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<FindItemMyPostShupingBinding, BookSayItemData>() {

    init {
        // The handler is built with type 0, which the companion routes to handleItemClick; the
        // cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(ItemSelectedHandler(this, 0) as OnItemClickListener<BookSayItemData>)
    }

    companion object {
        /** A review row's tap (ItemSelectedHandler's type 0): its detail, whose answer comes to [handleCommentResult]. */
        @JvmStatic
        fun handleItemClick(provider: UserMySendPostShuPingProvider, position: Int, data: BookSayItemData) {
            h0_2.b(data.saysId).navigateAsync(provider.fragment.activity, ColorChangeListener(0, data, provider))
        }

        /** The review detail's answer (ColorChangeListener's result role). */
        @JvmStatic
        fun handleCommentResult(data: BookSayItemData, provider: UserMySendPostShuPingProvider, result: RouteResult) {
                // If either extra is missing the item is left as it was and the list is not
                // redrawn.
                if (result.hasAllExtras("commentNum", "hadLike")) {
                    data.commentNum = result.data.getStringExtra("commentNum")
                    // Skipped when the item is already liked, so a like made in the list and again
                    // in the detail does not add two to the count.
                    if (!data.isAddLike()) {
                        if (result.data.getStringExtra("hadLike") == "1") {
                            //有点赞操作
                            data.addLikeNum()
                        }
                    }
                    // Only the item reaches here, not its position, so the whole adapter is
                    // refreshed.
                    provider.mAdapter.notifyDataSetChanged()
                }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostShupingBinding>,
        viewBinding: FindItemMyPostShupingBinding,
        item: BookSayItemData,
        position: Int
    ) {
        // A null or empty bookList hides both the cover and the mentioned-book text; otherwise
        // only the first book is shown.
        val withBook = !item.bookList.isNullOrEmpty()
        if (withBook) {
            ViewUtils.showViewOnMain(viewBinding.tvWithBook)
            ViewUtils.showViewOnMain(viewBinding.ivImg)
            viewBinding.tvWithBook.text =
                i0_2.d("提到的书籍：《${item.bookList?.let { safeGet(0, it) }?.name}》")
            viewBinding.ivImg.loadCover(BookCoverUrl(item.bookList?.let { safeGet(0, it) }?.cover))
        } else {
            ViewUtils.hideView(viewBinding.ivImg)
            ViewUtils.hideView(viewBinding.tvWithBook)
        }
        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
        viewBinding.tvName.text = item.userInfo?.nickName
        viewBinding.tvContent.text = item.content
        viewBinding.tvComment.text = item.commentNum
        viewBinding.tvZan.text = item.likeNum
        viewBinding.tvCollectNum.text = item.favNum
        viewBinding.givCollect.isSelected = item.isAddFav()
        if (item.isAddLike()) {
            viewBinding.givZan.isSelected = true
            viewBinding.llZan.isEnabled = false
            // Views are recycled, so the no-op listener replaces any like action bound earlier for
            // another item.
            ViewUtils.setDelayedClickListener(viewBinding.llZan) { }
        } else {
            viewBinding.llZan.isEnabled = true
            viewBinding.givZan.isSelected = false
            ViewUtils.setDelayedClickListener(viewBinding.llZan) {
                // The like runs inside the action passed to the login check, on mainScope rather
                // than the fragment's lifecycle scope.
                getUserCenterService().doLoginAction(fragment, false, null, {
                    mainScope.tryLaunch {
                        // The button is locked and the count raised before the request, and the
                        // await result is ignored, so a failed request leaves the row showing a
                        // like.
                        viewBinding.llZan.isEnabled = false
                        viewBinding.givZan.isSelected = true
                        viewBinding.tvZan.text = item.addLikeNum()
                        val call = FindApi.likeSay(item.saysId)
                        call.await {

                        }
                    }
                })
            }
        }
        // Each tap chooses add or remove from the item's current favourite state, which the
        // success handlers below change.
        ViewUtils.setDelayedClickListener(viewBinding.llCollect) {
            if (!item.isAddFav()) {
                setCollect(item, position, viewBinding)
            } else {
                cancelCollect(item, position, viewBinding)
            }
        }
    }

    fun cancelCollect(
        item: BookSayItemData,
        position: Int,
        viewBinding: FindItemMyPostShupingBinding
    ) {
        // Disabling blocks a second request while this one runs; onFinally re-enables it whether
        // the call succeeds or fails.
        viewBinding.llCollect.isEnabled = false
        val job = ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
            val call = FindApi.deleteFav(item.saysId)
            // Success is a non-null await result; a null result yields false and leaves the count
            // unchanged.
            call.await {
            } != null
        }
        job.onSuccess {
            if (it) {
                viewBinding.tvCollectNum.text = item.deleteFav()
                // Rebinding the row through convert redraws its collect state from the updated
                // item.
                mAdapter.notifyItemChanged(position)
            }
        }
        job.onFinally {
            viewBinding.llCollect.isEnabled = true
        }
    }

    fun setCollect(
        item: BookSayItemData,
        position: Int,
        viewBinding: FindItemMyPostShupingBinding
    ) {
        // Mirrors cancelCollect, with addFav and a raised count in place of deleteFav.
        viewBinding.llCollect.isEnabled = false
        val job = ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
            val call = FindApi.addFav(item.saysId)
            call.await {

            } != null
        }
        job.onSuccess {
            if (it) {
                viewBinding.tvCollectNum.text = item.addFavNum()
                mAdapter.notifyItemChanged(position)
            }
        }
        job.onFinally {
            viewBinding.llCollect.isEnabled = true
        }
    }

}
