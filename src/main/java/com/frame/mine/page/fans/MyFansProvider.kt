/*
 * Binds one fan row: the intifacy text, avatar, nickname and a follow toggle whose selected state
 * mirrors item.isFollow. Tapping the toggle calls unfollowUser or followUser on MineApi, depending
 * on the current flag. On a result it shows a toast, flips the item's flag and redraws the whole
 * adapter. The fragment's loading indicator is shown while the request runs.
 */
package com.frame.mine.page.fans

import app.util.ToastManager
import com.android.billingclient.api.h0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.bean.UserFansData
import com.frame.mine.databinding.MineItemMyFansBinding
import com.frame.mine.http.MineApi
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.ui.FragmentCommon
import viewext.click

/**
 * 粉丝
 */
class MyFansProvider(val fragment: FragmentCommon) : ItemViewBindingProviderV2<MineItemMyFansBinding, UserFansData>() {

    /**
     * Listeners are set again on every bind, so a recycled view acts on the item it currently
     * shows.
     */
    override fun convert(holder: MultiItemViewBindingHolder<MineItemMyFansBinding>?, viewBinding: MineItemMyFansBinding, item: UserFansData, pos: Int) {
        viewBinding.run {
            tvQinMin.text = item.intifacy
            civHeader.click {
                h0_2.o(item.userInfo?.uuid).navigate(null, null)
            }
            // The name forwards its tap to the avatar's handler, so both run the same navigate
            // call with the user's uuid.
            tvName.click {
                civHeader.callOnClick()
            }
            civHeader.loadPlaceholderImage(item.userInfo?.avatar)
            tvName.text = item.userInfo?.nickname
            // The selected state must be set on every bind so that a reused view matches this
            // item's isFollow.
            ivState.isSelected = item.isFollow
            ivState.click {
                // dismissLoading runs after either branch, whether or not await produced a result.
                mainScope {
                    fragment.setLoading(false)
                    // The branch is chosen from the flag at tap time. For example, isFollow true
                    // sends unfollowUser and then clears the flag through cancelFollow.
                    if (item.isFollow) {
                        MineApi.unfollowUser(item.userInfo?.uuid)
                                .await()?.also {
                                    ToastManager.getInstance().showIconToast("已取消")
                                    item.cancelFollow()
                                    // Rebinds every row so that ivState picks up the changed flag.
                                    mAdapter.notifyDataSetChanged()
                                }
                    } else {
                        MineApi.followUser(item.userInfo?.uuid)
                                .await()?.also {
                                    ToastManager.getInstance().showIconToast("已关注")
                                    item.setFollow()
                                    mAdapter.notifyDataSetChanged()
                                }
                    }
                    fragment.dismissLoading()
                }
            }
        }
    }
}
