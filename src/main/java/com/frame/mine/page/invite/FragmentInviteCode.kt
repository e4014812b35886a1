/*
 * Builds the invite page. The logo and app name are set once, when the page first becomes visible.
 * A launched coroutine then collects the user-info flow, and UserInfoCollector refills the avatar,
 * the invite QR image, the nickname and the ID and invite-code text on every emission. The view
 * binding is inflated lazily, on its first access.
 */
package com.frame.mine.page.invite

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.FragmentLauncher
import com.frame.mine.databinding.MineFragmentInviteCodeBinding
import com.frame.plank.bean.UserInfoBean
import com.frame.plank.extend.createQrBitmap
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.widget.ui.FragmentCommon
import app.util2.AppServices
import config.AppConfig
import coroutine.CoroutineUtils
import app.util.AppChannel
import viewbinding.FragmentBindingLazy
import android.support.v4.media.f_2
import kotlinx.coroutines.flow.FlowCollector

@Route(path = "/mine/FragmentInviteCode")
class FragmentInviteCode : FragmentCommon() {

    /**
     * The binding is created on the first read of viewBinding, and LayoutInflaterProvider fetches
     * the fragment's inflater only at that moment, not at construction.
     */
    private val binding = FragmentBindingLazy(MineFragmentInviteCodeBinding::class, LayoutInflaterProvider(this))

    val viewBinding: MineFragmentInviteCodeBinding
        get() = binding.value

    /**
     * The logo and app name set here are fixed, while every user-dependent view is written by
     * UserInfoCollector.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        viewBinding.ivLogo.setImageResource(CoroutineUtils.getHomeService().appLogoRes())
        viewBinding.tvAppName.text = AppChannel.appName()
        // collect suspends until the flow ends, so it must run inside the launched coroutine.
        FragmentLauncher.launch(this) {
            AppServices.getUserCenterService().userInfoFlow().collect(UserInfoCollector(this@FragmentInviteCode))
        }
    }

    override fun getTitleBarText() = i0_2.d("邀请二维码")

    override fun onInitViewClick() {
        viewBinding.cardContent.setOnLongClickListener(InviteCodeLongClickListener(this))
    }

    override fun isShowTitleBar() = true

    override fun isShowTitleBarBack() = true

    override fun getContentView(): View = viewBinding.root

    private class UserInfoCollector(private val fragment: FragmentInviteCode) : FlowCollector<UserInfoBean?> {
        override suspend fun emit(value: UserInfoBean?) {
            // Each field is read through safe calls, so a null value clears the QR image through
            // setImageBitmap(null) instead of throwing.
            fragment.viewBinding.civHeader.loadPlaceholderImage(value?.avatar)
            fragment.viewBinding.ivQrCode.setImageBitmap(value?.invite_url?.createQrBitmap())
            fragment.viewBinding.tvName.text = value?.nickname
            f_2.e("ID：", value?.uuid, fragment.viewBinding.tvID)
            // This runs after tvID has been filled and appends a second line to it. A null value
            // formats the invite code as an empty string.
            fragment.viewBinding.tvID.append("\n" + fragment.getString(com.frame.mine.R.string.mine_invite_code_format, value?.inviteCode.orEmpty()))
        }
    }

    /**
     * This is a function object, so the binding can request an inflater on demand.
     */
    private class LayoutInflaterProvider(private val fragment: Fragment) : () -> LayoutInflater {
        override fun invoke() = fragment.layoutInflater
    }
}
