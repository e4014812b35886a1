/*
 * Keeps the profile header in step with the user info flow. Each emitted value rewrites avatar,
 * name, counts, badges and readTime, and null is treated as logged out. collect suspends while the
 * flow emits.
 */
package com.frame.mine.page

import com.frame.mine.R
import com.frame.plank.R as PlankR
import com.frame.plank.ad.AdManager
import com.frame.plank.extend.formatCount
import com.frame.plank.extend.loadPlaceholderImage
import app.util2.AppServices
import app.util3.ViewUtils

suspend fun FragmentMine.setUserInfo() {
    AppServices.getUserCenterService().userInfoFlow().collect { userInfo ->

        if(userInfo == null){

            //头像昵称简介文字
            viewBinding.ivHeadImg.setImageResource(PlankR.drawable.plank_morentouxiang)
            viewBinding.tvUserMotto.setText(R.string.mine_dengluhouxiangshouyunduan)
            viewBinding.tvLoginName.setText(R.string.mine_ninhaiweidenglu)
            ViewUtils.goneView(viewBinding.ivUserVip)
            ViewUtils.goneView(viewBinding.ivUserLevel)
            // Logged-out counts are fixed at zero, and readTime is reset to 0.
            viewBinding.tvShuPiao.text = "0"
            viewBinding.tvMidou.text = "0"
            readTime = 0

            ViewUtils.showViewOnMain(viewBinding.llSeeAd)

        }else{
            //头像昵称简介文字
            viewBinding.ivHeadImg.loadPlaceholderImage(userInfo.avatar)
            viewBinding.tvUserMotto.text = userInfo.intro
            viewBinding.tvLoginName.text = userInfo.nickname

            //书票米豆
            viewBinding.tvShuPiao.text = userInfo.ticket.formatCount()
            viewBinding.tvMidou.text = userInfo.midou.formatCount()

            //会员和等级图标
            viewBinding.ivUserLevel.setLevel(userInfo.level_detail?.key)

            // The VIP icon is shown first, then the isVip check below decides whether it stays or
            // is gone.
            ViewUtils.showViewOnMain(viewBinding.ivUserVip)
            if(AppServices.getUserCenterService().isVip()){
                viewBinding.ivUserVip.setImageResource(R.drawable.mine_icon_vip_small_circle)
                ViewUtils.showViewOnMain(viewBinding.ivUserVip)
            }else{
                ViewUtils.goneView(viewBinding.ivUserVip)
            }

            // Total read time comes from the read-time service, given the profile's readTime.
            readTime = AppServices.getReadTimeService().getTotalReadTime(userInfo.readTime)

        }

        // Runs after both branches, so the ad row shown when logged out is hidden again if
        // stimulate_ad is off.
        ViewUtils.setViewShown(viewBinding.llSeeAd, AdManager.isAdOpen("stimulate_ad"))
    }
}
