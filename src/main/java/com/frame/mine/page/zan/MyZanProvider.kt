/*
 * Binds one list row from a UserZanData item: the user's avatar, nickname and time, plus the
 * post's first image, author name and text. Whole-row clicks go to a ColumnClickDispatcher built
 * with 1 in init. Taps on the avatar go through AvatarClickListener, and taps on the name are
 * forwarded to the avatar, so both trigger the same action. onZanItemClick chooses a navigation
 * target from the post's type string.
 */
package com.frame.mine.page.zan

import android.support.v4.media.f_2
import android.widget.TextView
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.book.find.page.column.ColumnClickDispatcher
import com.dorvilin.base.ext.safeGet
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.bean.UserZanData
import com.frame.mine.databinding.MineItemMyZanBinding
import com.frame.plank.extend.loadPlaceholderImage
import de.hdodenhof.circleimageview.CircleImageView
import viewext.hide
import viewext.click
import viewext.show

class MyZanProvider : ItemViewBindingProvider<MineItemMyZanBinding, UserZanData>() {

    init {
        onItemClickListener = ColumnClickDispatcher(1) as com.dorvilin.ui.adapter.multi.OnItemClickListener<UserZanData>
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemMyZanBinding>,
        viewBinding: MineItemMyZanBinding,
        item: UserZanData,
        position: Int
    ) {
        // New listener objects are made on every convert and capture this row's item, so a
        // recycled holder never acts on an earlier item.
        viewBinding.civHeader.click(block = AvatarClickListener(item))
        viewBinding.tvName.click(block = NameClickListener(viewBinding))
        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
        viewBinding.tvName.text = item.userInfo?.nickname
        viewBinding.tvTime.text = item.createTime
        viewBinding.tvContent.text = i0_2.d("赞了这条动态")

        val zanInfo = item.saysInfo
        // When saysInfo is null, none of the post views below are touched.
        if (zanInfo != null) {
            if (!zanInfo.images.isNullOrEmpty()) {
                // safeGet reads index 0, and the isNullOrEmpty check above guarantees at least one
                // entry.
                viewBinding.ivPostImg.loadPlaceholderImage(zanInfo.images?.let { safeGet(0, it) })
                viewBinding.ivPostImg.show()
            } else {
                // Hiding the image on a null or empty list keeps a recycled row from showing
                // another post's picture.
                viewBinding.ivPostImg.hide()
            }
            f_2.e("@", zanInfo.userInfo?.nickName, viewBinding.tvPostName)
            viewBinding.tvPostContent.text = zanInfo.content
        }
    }

    class AvatarClickListener(private val item: UserZanData) : (CircleImageView) -> Unit {
        override fun invoke(it: CircleImageView) {
            h0_2.o(item.userInfo?.uuid).navigate(null, null)
        }

    }

    class NameClickListener(private val viewBinding: MineItemMyZanBinding) : (TextView) -> Unit {
        override fun invoke(it: TextView) {
            // Runs the avatar's current click listener, so tapping the name navigates with the
            // same item.
            viewBinding.civHeader.callOnClick()
        }
    }

    companion object {

        @JvmStatic
        fun onZanItemClick(position: Int, data: UserZanData) {
            // Only types "1", "2" and "3" navigate, each passing the post's saysId. Any other
            // type, or a null saysInfo, does nothing.
            when (data.saysInfo?.type) {
                "1" -> {
                    h0_2.b(data.saysInfo?.saysId).navigate(null, null)
                }

                "2" -> {
                    h0_2.f(data.saysInfo?.saysId).navigate(null, null)
                }

                "3" -> {
                    h0_2.k(data.saysInfo?.saysId).navigate(null, null)
                }

                else -> {}
            }
        }
    }
}
