/*
 * Binds a posted discussion to a list row, showing its topic image and name, title, content, and
 * comment, like and favourite counts, and handles taps on the row. Tapping the row routes to a
 * detail screen. When the route comes back, the item's counts are copied from the result and the
 * whole list is refreshed. The like and favourite taps call FindApi and change the same
 * BookSayItemData that convert reads, so any later rebind shows the new values. The favourite
 * control is disabled while its request runs and re-enabled in onFinally.
 */
package com.book.find.page.home

import app.util2.AppServices
import androidx.lifecycle.lifecycleScope
import app.router.RouteResult
import androidx.room.p_2
import viewext.click
import com.book.find.R
import com.book.find.databinding.FindItemMyPostDiscussBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.loadImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.ui.FragmentCommon

/**
 * fragment supplies the lifecycleScope for favourite requests, the activity for navigation and the
 * caller for the login check.
 */
class UserMySendPostDiscussProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<FindItemMyPostDiscussBinding, BookSayItemData>() {

    init {
        setOnItemClickListener { position, data ->
            onItemClick(position, data)
        }
    }

    private fun onItemClick(position: Int, data: BookSayItemData) {
        val id = data.saysId
        val postcard = p_2.b(
            "/plank/bind_fragment",
            "KEY_FRAGMENT",
            "/find/FragmentTopicDiscussDetail",
            Int.MIN_VALUE,
            "KEY_EXTRA"
        )
        postcard.putString(
            "id",
            id
        )
        // The callback receives the route result when the detail screen returns; onCommentResult
        // ignores results that lack either extra.
        postcard.navigateAsync(fragment.activity) {
            onCommentResult(data, it)
        }
    }

    private fun onCommentResult(data: BookSayItemData, result: RouteResult) {
        if (result.hasAllExtras("commentNum", "hadFav")) {
            val intent = result.data
            data.commentNum = intent.getStringExtra("commentNum")
            val hadFav = intent.getStringExtra("hadFav")
            // The favourite count is raised only when the item was not yet favourited and the
            // detail screen reports "1", so an item that was already favourited is not counted
            // twice.
            if (!data.isAddFav() && hadFav == "1") {
                data.addFavNum()
            }
            // Refreshes every row rather than only the tapped position.
            mAdapter.notifyDataSetChanged()
        }
    }


    fun cancelCollect(data: BookSayItemData, position: Int, binding: FindItemMyPostDiscussBinding) {
        binding.llCollect.isEnabled = false
        ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
            val api = FindApi.deleteFav(data.saysId)
            // The job yields true only for a non-null await result, so a null response leaves the
            // item and its count unchanged.
            api.await { } != null
        }.onSuccess {
            if (it) {
                binding.tvCollectNum.text = data.deleteFav()
                mAdapter.notifyItemChanged(position)
            }
        }.onFinally {
            // Re-enables the control so the user can toggle again.
            binding.llCollect.isEnabled = true
        }
    }


    fun setCollect(data: BookSayItemData, position: Int, binding: FindItemMyPostDiscussBinding) {
        binding.llCollect.isEnabled = false
        ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
            val api = FindApi.addFav(data.saysId)
            api.await { } != null
        }.onSuccess {
            if (it) {
                binding.tvCollectNum.text = data.addFavNum()
                mAdapter.notifyItemChanged(position)
            }
        }.onFinally {
            binding.llCollect.isEnabled = true
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostDiscussBinding>?,
        viewBinding: FindItemMyPostDiscussBinding,
        item: BookSayItemData,
        position: Int
    ) {
        viewBinding.ivImg.loadImage(item.topicInfo?.topicImg) {
            placeholder(R.drawable.find_default_topic_img)
            error(R.drawable.find_default_topic_img)
        }
        // A null topicInfo makes this text "#null#", because Kotlin string concatenation renders
        // null as "null".
        viewBinding.tvTopicName.text = "#" + item.topicInfo?.topicName + "#"
        viewBinding.tvTitle.text = item.title
        viewBinding.tvContent.text = item.content
        viewBinding.tvComment.text = item.commentNum
        viewBinding.tvZan.text = item.likeNum
        viewBinding.tvCollectNum.text = item.favNum
        viewBinding.givCollect.isSelected = item.isAddFav()

        //已经点赞过，不允许在点赞
        if (item.isAddLike()) {
            viewBinding.givZan.isSelected = true
            viewBinding.llZan.isEnabled = false
            // The empty listener replaces any listener bound earlier to this recycled row while it
            // showed an item that was not yet liked.
            viewBinding.llZan.setOnClickListener {

            }
        } else {
            viewBinding.llZan.isEnabled = true
            viewBinding.givZan.isSelected = false
            viewBinding.llZan.setOnClickListener {
                // The like runs only inside the callback passed to doLoginAction.
                AppServices.getUserCenterService().doLoginAction(fragment, false, null, {
                    //已经登陆
                    mainScope.tryLaunch {
                        // The row is disabled and the count raised before likeSay is sent, and the
                        // await result is not checked.
                        viewBinding.llZan.isEnabled = false
                        viewBinding.givZan.isSelected = true
                        viewBinding.tvZan.text = item.addLikeNum()
                        val api = FindApi.likeSay(item.saysId)
                        api.await { }
                    }
                })
            }
        }

        //收藏或取消收藏
        viewBinding.llCollect.click {
            // Reads isAddFav when the tap happens, so the choice reflects any earlier toggles
            // already applied to this item.
            if (!item.isAddFav()) {
                setCollect(item, position, viewBinding)
            } else {
                cancelCollect(item, position, viewBinding)
            }
        }
    }
}
