/*
 * Adds a "more" button to the host activity's title bar for posts by someone other than the
 * current user, and hides it while the detail list is scrolled down. The constructor adds a scroll
 * listener to the list that keeps a running scroll total. updateMoreButton replaces the button for
 * each post: it first takes the old one off the title bar, then builds a new one. Tapping the
 * button opens the forum's "more" dialog, whose callback reloads the fragment.
 */
package com.book.find.page.score

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppServices
import com.book.find.R
import com.book.find.page.detail.FragmentBaseFindDetail
import com.book.find.page.forum.ForumDialogs
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.widget.WordImageView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewext.click
import ext.expandTouchArea
import app.util.DimenUtils

/**
 * 获取帖子 处理更多
 */
class DetailMoreButtonHelper(val fragment: FragmentBaseFindDetail, view: SwipeRecyclerView) {

    private var moreButton: ImageView? = null //更多 去掉
    /**
     * Running sum of every vertical scroll delta since the listener was added; scrolling down adds
     * to it and scrolling up subtracts.
     */
    private var scrollOffset = 0

    init {
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                // The button stays visible only while the total is at or below the px_150
                // dimension. For example, scrolling down by that value plus one pixel hides it,
                // and scrolling back up one pixel shows it again. isInvisible keeps the button's
                // layout space while it is hidden.
                val show = scrollOffset <= fragment.resources
                    .getDimensionPixelSize(R.dimen.px_150)
                moreButton?.isInvisible = !show
            }
        })
    }

    /**
     * 更新右上角更多按钮
     */
    fun updateMoreButton(data: BookSayItemData) {
        fragment.getCommonActivity()
            .getSimpleTitleBar()?.run {
                // Taking off the button from an earlier call keeps repeated updates from stacking
                // two buttons in the title bar.
                binding.flTitle.removeView(moreButton)
                binding.flTitle.removeView(null)
            }
        //是本人不显示 更多按钮
        if (AppServices.getUserCenterService().isMe(data.uuid)) {
        } else {
            //不是本人显示更多按钮
            fragment.getCommonActivity()
                .getSimpleTitleBar()?.binding?.run {
                    // A newly built button starts visible; the listener above only changes that on
                    // the next scroll event.
                    moreButton = WordImageView(fragment.requireContext())
                    moreButton!!.setImageResource(R.drawable.find_icon_more)
                    moreButton!!.contentDescription = fragment.getString(R.string.plank_gengduo)
                    moreButton!!.scaleType = ImageView.ScaleType.CENTER_CROP
                    // A 20dp picture with its word under it, as the title bar's back button.
                    moreButton!!.setPadding(DimenUtils.dp2px(12.0), DimenUtils.dp2px(9.0), DimenUtils.dp2px(12.0), DimenUtils.dp2px(15.0))
                    val params = FrameLayout.LayoutParams(DimenUtils.dp2px(44.0), DimenUtils.dp2px(44.0))
                    params.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    moreButton!!.layoutParams = params
                    moreButton!!.expandTouchArea(DimenUtils.dp2px(15.0))
                    // The dialog gets the post id, author uuid, nickname and avatar, with null
                    // fields passed as empty strings. Its callback reloads the fragment's data.
                    moreButton!!.click {
                        ForumDialogs.showCircleDetailMoreDialog(
                            fragment.getCommonActivity(),
                            data.saysId.orEmpty(),
                            data.uuid.orEmpty(),
                            data.userInfo?.nickName.orEmpty(),
                            data.userInfo?.avatar.orEmpty()
                        ) {
                            fragment.refreshData()
                        }
                    }
                    flTitle.addView(moreButton)
                }
        }
    }
}
