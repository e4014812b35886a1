/*
 * Binds a user's own circle posts into list rows and handles taps on each row. convert fills in
 * the text, the first mentioned book and the first image, and wires up the like and collect
 * actions. A like changes the row at once after the login check. A collect waits for the server
 * and then rebinds that position. Tapping a row goes through onItemClick, and onCommentResult
 * writes the returned comment count and like state back into the same item object.
 */
package com.book.find.page.home

import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import app.router.RouteResult
import com.android.billingclient.api.h0_2
import com.book.find.databinding.FindItemMyPostCircleBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.loadImage
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import app.util2.AppServices.getUserCenterService
import com.frame.plank.widget.ui.FragmentCommon
import viewext.hide
import viewext.click
import viewext.show

class UserMySendPostCircleProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<FindItemMyPostCircleBinding, BookSayItemData>() {

    init {
        // The row's tap goes through the combined callbacks class, which calls onItemClick below.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(UserHomeCallbacks(this) as OnItemClickListener<BookSayItemData>)
    }

    companion object {
        /**
         * The item and this provider are handed to UserPostListener, so the navigation result can
         * update that exact item and its adapter.
         */
        fun onItemClick(provider: UserMySendPostCircleProvider, position: Int, data: BookSayItemData) {
            h0_2.f(data.saysId).navigateAsync(provider.fragment.activity, UserPostListener(data, provider))
        }

        /**
         * The post's detail closed (UserPostListener's result role): its counts read back into the row.
         */
        @JvmStatic
        fun onCommentResult(data: BookSayItemData, provider: UserMySendPostCircleProvider, result: RouteResult) {
                // Both extras must be present, otherwise the row stays as it was. The like count
                // rises only when the item was not liked yet and the detail reports hadLike "1",
                // so a post liked in both places counts once.
                if (result.hasAllExtras("commentNum", "hadLike")) {
                    val intent = result.data
                    data.commentNum = intent.getStringExtra("commentNum")
                    if (!data.isAddLike() && intent.getStringExtra("hadLike") == "1") {
                        data.addLikeNum()
                    }
                    // The item's position is not known here, so the whole list is redrawn.
                    provider.mAdapter.notifyDataSetChanged()
                }
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostCircleBinding>?,
        viewBinding: FindItemMyPostCircleBinding,
        item: BookSayItemData,
        position: Int
    ) {
        // Only the first entry of bookList is shown, and the same first name becomes the search
        // keyword.
        if (!item.bookList.isNullOrEmpty()) {
            viewBinding.tvWithBook.text = "提到的书籍：《${item.bookList?.let { safeGet(0, it) }?.name}》"
            viewBinding.tvWithBook.click {
                AppServices.buildBookSearchRoute().apply {
                    putString("keyword", item.bookList?.let { safeGet(0, it) }?.name)
                    navigate(null, null)
                }
            }
            viewBinding.tvWithBook.show()
        } else {
            viewBinding.tvWithBook.hide()
        }

        // Rows without images hide the view, so a recycled row does not keep an earlier item's
        // picture.
        if (!item.images.isNullOrEmpty()) {
            viewBinding.ivImg.show()
            viewBinding.ivImg.loadImage(item.images?.let { safeGet(0, it) })
        } else {
            viewBinding.ivImg.hide()
        }
        // 加载头像、姓名等信息
        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
        viewBinding.tvName.text = item.userInfo?.nickName
        viewBinding.tvContent.text = item.content

        viewBinding.tvComment.text = item.commentNum
        viewBinding.tvZan.text = item.likeNum
        viewBinding.tvCollectNum.text = item.favNum
        viewBinding.givCollect.isSelected = item.isAddFav()
        // A click handler is set in both branches, so a recycled row never keeps the like action
        // bound for an earlier item.
        if (item.isAddLike()) {
            //已点赞
            viewBinding.givZan.isSelected = true
            viewBinding.llZan.isEnabled = false
            viewBinding.llZan.click {

            }
        } else {
            viewBinding.llZan.isEnabled = true
            viewBinding.givZan.isSelected = false
            viewBinding.llZan.click {
                // After login passes, the row is marked liked and the count raised before the
                // request is sent, so the display does not wait on the request.
                getUserCenterService().doLoginAction(fragment, false, null, {
                    mainScope.tryLaunch {
                        viewBinding.llZan.isEnabled = false
                        viewBinding.givZan.isSelected = true
                        viewBinding.tvZan.text = item.addLikeNum()
                        FindApi.likeSay(item.saysId).awaitOrNull { }
                    }
                })
            }
        }

        // Whether to add or remove is decided from isAddFav at tap time, not at bind time.
        viewBinding.llCollect.click {
            if(!item.isAddFav()){
                  setCollect(item,position,viewBinding)
            } else {
                cancelCollect(item,position,viewBinding)
            }
        }


    }

    private fun cancelCollect(
        item: BookSayItemData,
        position: Int,
        viewBinding: FindItemMyPostCircleBinding
    ) {
        // The button stays disabled until onFinally, so repeated taps cannot start overlapping
        // requests.
        viewBinding.llCollect.isEnabled = false
        ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
            // The job yields true only when awaitOrNull returns non-null; otherwise the count and
            // state stay unchanged.
            FindApi.deleteFav(item.saysId).awaitOrNull { } != null
        }.apply {
            onSuccess {
                if (it) {
                    viewBinding.tvCollectNum.text = item.deleteFav()
                    // Rebinding the position redraws givCollect from the updated item state.
                    mAdapter.notifyItemChanged(position)
                }
            }
            onFinally {
                viewBinding.llCollect.isEnabled = true
            }
        }
    }

    private fun setCollect(
        item: BookSayItemData,
        position: Int,
        viewBinding: FindItemMyPostCircleBinding
    ) {
        // Same flow as cancelCollect: disabled during the request, count raised by addFavNum only
        // on a non-null response, and re-enabled in onFinally either way.
        viewBinding.llCollect.isEnabled = false
        ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
            FindApi.addFav(item.saysId).awaitOrNull { } != null
        }.apply {
            onSuccess {
                if (it) {
                    viewBinding.tvCollectNum.text = item.addFavNum()
                    mAdapter.notifyItemChanged(position)
                }
            }
            onFinally {
                viewBinding.llCollect.isEnabled = true
            }
        }
    }
}
