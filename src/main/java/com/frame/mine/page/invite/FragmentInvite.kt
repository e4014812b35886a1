/*
 * Shows the invite-friends screen with its own header, the reward text, and the user's list of
 * invited friends. On first visibility it hides the host's title bar. It then runs two requests
 * one after another in a single coroutine, under one loading state. The task detail fills the
 * reward wording, and the invite list fills the friend card. The click handlers go back, copy the
 * share text, or open the invite-code page through the shared fragment host.
 */
package com.frame.mine.page.invite

import com.android.billingclient.api.f0_2
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import utils.ResUtils
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentInviteBinding
import com.frame.mine.http.MineApi
import com.frame.plank.R as PlankR
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.FragmentCommon
import viewbinding.FragmentBindingLazy
import app.util2.AppServices
import app.router.RouteRequest
import span.ContentSpan
import statusbar.StatusBarStyle.Companion as StatusBarHelper
import app.util.ContextUtils
import app.util.ToastManager
import viewext.click
import viewext.show
import viewext.setVisible

@Route(path = "/mine/FragmentInvite")
class FragmentInvite : FragmentCommon() {
    /**
     * The binding is created from the fragment's layoutInflater on first access, and getRootView
     * hands its root to the base class.
     */
    private val viewBinding by FragmentBindingLazy(MineFragmentInviteBinding::class) { layoutInflater }


    /**
     * Built on first use, and only InviteUserData items have a registered provider, so other item
     * types have no row layout.
     */
    private val inviteAdapter by lazy {
        MultiTypeAdapter<Any>().apply {
            register(InviteUserData::class.java, InviterPersonProvider())
        }
    }

    /**
     * 获取各自 根容器
     */
    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The host's shared title bar is hidden because this layout supplies its own title and
        // back button.
        commonActivity.simpleTitleBar?.binding?.root?.setVisible(false)
        StatusBarHelper.setStatusBarView(this, viewBinding.viewEmpty)
        viewBinding.tvTitle.setText(R.string.mine_yaoqinghaoyou)

        // The dark overlay shows only when darkTheme is true; a null setting counts as false.
        viewBinding.blDark.setVisible(PlankCacheConfig.darkTheme ?: false)

        lifecycleScope.mainScope {
            setLoading(true)
            // A null task detail only skips the reward text; the invite list below is still
            // requested.
            val data = MineApi.getTaskDetail().awaitOrNull()
            if (data != null) {
                // Only the first vipday entry keyed "invite_one_friend" is used, and its mustNum
                // and ticket values are inserted into both texts; with no match the texts are left
                // as the layout set them.
                data.taskList.vipday.firstOrNull { it.typeKey == "invite_one_friend" }
                    ?.also {
                        viewBinding.rbTopTitle.text = ResUtils.getString(
                            "每邀请${it.mustNum}位好友且成功验证手机号或邮箱可获得${it.ticket}天VIP\n" +
                                    "邮箱验证的新人需3日内累计阅读60分钟算为有效邀请"
                        )

                        viewBinding.tvInviteStep3.text = ResUtils.getString(
                            "邀请者获得\n${it.ticket}天VIP"
                        )
                    }
            }

            //======================================我的邀友列表======================================//
            val result = MineApi.myInviteUser().awaitOrNull()
            if (result != null) {
                // A null or empty list leaves the friend card, the list and the rules section as
                // the layout set them.
                if (!result.userList.isNullOrEmpty()) {
                    viewBinding.cardHaoYou.show()
                    f0_2.h(viewBinding.tvPersonNumber,
                        false,
                        ContentSpan().apply {
                            text = result.invite_count
                            size = 24f
                            bold = true
                            color =
                                ContextCompat.getColor(activity(), PlankR.color.plank_app_common_color)
                        },
                        ContentSpan().apply {
                            text = "人"
                            size = 14f
                            color =
                                ContextCompat.getColor(activity(), PlankR.color.plank_app_common_color)
                        })
                    viewBinding.rvItems.adapter = inviteAdapter
                    inviteAdapter.refresh(result.userList.primary())
                    viewBinding.rlGuiZe.show()
                }
            }

            // Reached after both requests whether or not either returned data, so loading ends on
            // failure too.
            dismissLoading()
        }
    }

    override fun onInitViewClick() {
        viewBinding.ivBack.setColorFilter(Color.WHITE)
        viewBinding.ivBack.click {
            navigateBack()
        }

        viewBinding.rbCopy.click {
            // The invite text from the user center service is copied, and the success toast
            // follows without checking the result.
            ContextUtils.copyToClipboard(
                activity,
                AppServices.getUserCenterService().shareInviteText()
            )
            ToastManager.getInstance().showToast(0, ResUtils.getString("复制成功"))
        }

        viewBinding.rbYaoQingCode.click {
            // Uses the same host route and extras as the help detail, but passes the activity to
            // navigate.
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.withString("KEY_FRAGMENT", "/mine/FragmentInviteCode")
            request.withInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(activity, null)
        }

    }

}
