/*
 * Binds one recommended post row: the first book's cover, the author, the title and the comment,
 * like and favourite counts. Each tap changes the row's BookSayItemData in place and then asks
 * mAdapter to rebind, so the item is the only state the rows share. A like first passes through
 * the login check and updates the row before the request goes out. A favourite disables its
 * button, waits for the request in the fragment's lifecycle scope and changes the count only on
 * success. Returning from the detail page copies back the comment count and like state.
 */
package com.book.find.page.home

import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import com.android.billingclient.api.h0_2
import com.book.find.databinding.FindItemMyPostRecommendBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.rxhttp.await.awaitResult
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.ui.FragmentCommon
import viewext.click
import viewext.hide
import viewext.setVisible

class UserMySendPostRecommendProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<FindItemMyPostRecommendBinding, BookSayItemData>() {
    init {
        setOnItemClickListener { _, item ->
            // 详情页返回后同步评论数和点赞状态
            h0_2.k(item.saysId).navigateAsync(fragment.activity) {
                // Both extras must be present; if either is missing the item stays unchanged.
                if (!it.hasAllExtras("commentNum", "hadLike")) {
                    return@navigateAsync
                }
                val intent = it.data
                item.commentNum = intent.getStringExtra("commentNum")
                // A like is added only when the item is not yet liked, so returning from the
                // detail page again cannot count it twice.
                if (!item.isAddLike() && "1" == intent.getStringExtra("hadLike")) {
                    item.addLikeNum()
                }
                // The whole list is refreshed because this callback has no row position to target.
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun convert(holder: MultiItemViewBindingHolder<FindItemMyPostRecommendBinding>, viewBinding: FindItemMyPostRecommendBinding, item: BookSayItemData, position: Int) {
        val list = item.bookList
        if (!list.isNullOrEmpty()) {
            viewBinding.ivImg.setVisible(true)
            // safeGet(0, …) takes the first book's cover; the list was just checked to be
            // non-empty.
            viewBinding.ivImg.loadCover(BookCoverUrl(item.bookList?.let { safeGet(0, it) }?.cover))
        } else {
            viewBinding.ivImg.hide()
        }

        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
        viewBinding.tvNickname.text = item.userInfo?.nickName


        viewBinding.tvContent.text = item.title
        viewBinding.tvComment.text = item.commentNum
        viewBinding.tvZan.text = item.likeNum
        viewBinding.tvCollectNum.text = item.favNum

        viewBinding.givCollect.isSelected =item.isAddFav()

        // A liked row cannot be unliked here: its button is disabled and gets an empty click
        // handler.
        if (item.isAddLike()) {
            viewBinding.givZan.isSelected =  true
            viewBinding.llZan.isEnabled = false
            viewBinding.llZan.click(){}
        } else {
            viewBinding.llZan.isEnabled = true
            viewBinding.givZan.isSelected =false
            viewBinding.llZan.setOnClickListener {
                AppServices.getUserCenterService().doLoginAction(fragment, false, null, {
                    mainScope.tryLaunch {
                        // The row is disabled and updated at once, before the like request is
                        // sent.
                        viewBinding.llZan.isEnabled = false
                        viewBinding.givZan.isSelected =   true
                        viewBinding.tvZan.text=item.addLikeNum()
                        FindApi.likeSay(item.saysId)
                            .awaitResult{

                            }
                    }
                })
            }
        }

        // The current favourite state decides whether this tap adds or removes the favourite.
        viewBinding.llCollect.click {
            if (!item.isAddFav()) {
                setCollect(item, position, viewBinding)
            } else {
                cancelCollect(item, position, viewBinding)
            }
        }

    }

    /**
     * 收藏操作
     */
    private fun setCollect(
        mMySendItem: BookSayItemData,
        position: Int,
        viewBinding: FindItemMyPostRecommendBinding,
    ) {
        // The button is disabled so repeated taps can't send duplicate requests; onFinally
        // re-enables it on success or failure.
        viewBinding.llCollect.isEnabled = false
        val job = ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
            // The request counts as successful when awaitResult returns a non-null result.
            FindApi.addFav(mMySendItem.saysId).awaitResult { } != null
        }
        job.onSuccess {
            if (it) {
                viewBinding.tvCollectNum.text = mMySendItem.addFavNum()
                // Rebinding the row lets convert set givCollect's selection from the updated
                // isAddFav().
                mAdapter.notifyItemChanged(position)
            }
        }
        job.onFinally {
            viewBinding.llCollect.isEnabled = true
        }
    }

    /**
     * 取消收藏操作
     */
    private fun cancelCollect(
        mMySendItem: BookSayItemData,
        position: Int,
        viewBinding: FindItemMyPostRecommendBinding,
    ) {
        viewBinding.llCollect.isEnabled = false
        val job = ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
            FindApi.deleteFav(mMySendItem.saysId).awaitResult { } != null
        }
        job.onSuccess {
            if (it) {
                //更新收藏数，刷新条目
                viewBinding.tvCollectNum.text = mMySendItem.deleteFav()
                mAdapter.notifyItemChanged(position)
            }
        }
        job.onFinally {
            viewBinding.llCollect.isEnabled = true
        }
    }


}
