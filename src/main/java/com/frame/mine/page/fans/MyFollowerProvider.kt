/*
 * Binds one follower row (avatar, nickname, intimacy text, follow-state icon) and toggles the
 * follow relation from it. Tapping the avatar or name passes the user's uuid to h0_2.o and
 * navigates. Tapping the state icon runs in mainScope, calls the follow or unfollow API based on
 * item.isFollow, and flips that flag only when the awaited response is non-null. The fragment's
 * loading indicator is shown before each request and dismissed after it.
 */
package com.frame.mine.page.fans

import viewext.click
import com.android.billingclient.api.h0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.bean.UserFollowData
import com.frame.mine.databinding.MineItemMyFollowerBinding
import com.frame.mine.http.MineApi
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.ui.FragmentCommon
import app.util.ToastManager

class MyFollowerProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<MineItemMyFollowerBinding, UserFollowData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemMyFollowerBinding>?,
        viewBinding: MineItemMyFollowerBinding,
        item: UserFollowData,
        position: Int
    ) {
        viewBinding.civHeader.click {
            h0_2.o(item.userInfo?.uuid).navigate(null, null)
        }
        viewBinding.tvQinMin.text = item.intifacy

        viewBinding.tvName.click {
            // The name reuses the avatar's click handler, so both open the same navigation.
            viewBinding.civHeader.callOnClick()
        }
        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
        viewBinding.tvName.text = item.userInfo?.nickname

        // The selected state reflects the follow flag, letting the icon's drawable show followed
        // versus not followed.
        viewBinding.ivState.isSelected = item.isFollow

        viewBinding.ivState.click {

            mainScope {
                fragment.setLoading(false)
                if (!item.isFollow) {
                    if (MineApi.followUser(item.userInfo?.uuid)
                            .await<String>() != null
                    ) {
                        ToastManager.getInstance().showIconToast("已关注")
                        item.isFollow = true
                        // Rebinds every row so this icon's selected state picks up the changed
                        // flag.
                        mAdapter.notifyDataSetChanged()
                    }
                    // Reached whether the response was null or not.
                    fragment.dismissLoading()
                } else {
                    if (MineApi.unfollowUser(item.userInfo?.uuid)
                            .await<String>() != null
                    ) {
                        ToastManager.getInstance().showIconToast("已取消")
                        item.isFollow = false
                        mAdapter.notifyDataSetChanged()
                    }
                    fragment.dismissLoading()
                }
            }
        }
    }
}
