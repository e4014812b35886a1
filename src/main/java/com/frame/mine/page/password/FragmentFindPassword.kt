/*
 * Hosts the password-recovery flow as a two-page ViewPager2, with phone verification at index 0
 * and email at index 1. The start page comes from the "type" argument. Swiping is turned off, so
 * only the click listeners set in onInitViewClick can move between the pages.
 */
package com.frame.mine.page.password

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.page.recommend.TabClickListener
import utils.ResUtils
import com.frame.mine.databinding.MineFragmentFindPasswordBinding
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import viewbinding.FragmentBindingLazy

/**
 * 找回密码.
 *
 */
@Route(path = "/mine/FragmentFindPassword")
class FragmentFindPassword : FragmentCommon() {
    val viewBinding by FragmentBindingLazy(MineFragmentFindPasswordBinding::class) { layoutInflater }

    /**
     * Read once, in onFirstUserVisible, to pick the start page: exactly "phone" selects page 0,
     * and any other value selects page 1.
     */
    private var pageType: String? = "phone" // phone,email

    override fun getContentView(): View = viewBinding.root

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        val viewPager2Builder = FragmentViewPage2.Builder(this).apply {
            addPage(FragmentFindPasswordUsePhone::class.java, null)
            addPage(FragmentFindPasswordUseEmail::class.java, null)
        }
        viewPager2Builder.attach(viewBinding.viewPage2)


        // 切换tab显示
        viewBinding.viewPage2.isUserInputEnabled = false
        // Example: arguments with type "email" give index 1, while a missing bundle or key falls
        // back to "phone" and index 0. Passing false jumps to the page without animation.
        if ("phone" == pageType) {
            viewBinding.viewPage2.setCurrentItem(0, false)
        } else {
            viewBinding.viewPage2.setCurrentItem(1, false)
        }
    }

    override fun onInitViewClick() {
        viewBinding.tvVerifyPhone.setOnClickListener(FindPasswordPageClickListener(this))
        // The 1 is the email page's index in the pager built above.
        viewBinding.tvVerifyEmail.setOnClickListener(TabClickListener(1, this@FragmentFindPassword))// 切换tab
    }

    override fun getTitleBarText(): String = ResUtils.getString("找回密码")

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    override fun onInitArguments(bundle: Bundle?) {
        pageType = bundle?.getString("type", "phone") ?: "phone"


    }
}
