/*
 * Logout screen that offers email and phone verification pages, each only when the current user
 * has that contact detail. onInitStart builds the pager from user info, hides the tab label of a
 * missing detail, and shows the divider only when both pages exist. Swiping is disabled. A page
 * change callback marks the matching tab label as selected, and it stays registered only between
 * resume and pause.
 */
package com.frame.mine.page.logout

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.ViewPager2
import viewbinding.viewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.book.reader.image.ActivityClickListener
import com.frame.mine.databinding.MineActivityLogoutBinding
import com.frame.plank.widget.ui.ActivityCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import app.util2.AppServices
import text.StringUtils.isNotEmpty
import app.util3.ViewUtils

@Route(path = "/mine/logout")
class ActivityLogout : ActivityCommon() {

    val viewBinding by viewBindings<MineActivityLogoutBinding>()

    /**
     * Lazy so that the same instance is registered and unregistered. Removal matches by instance,
     * so a new object would never be removed.
     */
    private val pageCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 selects the email label and position 1 the phone label, so each label
                // shows as selected only on its own page.
                viewBinding.tvEmail.isSelected = position == 0
                viewBinding.tvPhone.isSelected = position == 1
            }
        }
    }

    override fun bindRootView(): View {
        return viewBinding.root
    }

    override fun initEvent() {
        super.initEvent()
        // The callback is added on every ON_RESUME and removed on every ON_PAUSE, so the pager
        // does not call it while the screen is paused.
        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewBinding.viewPage2.registerOnPageChangeCallback(pageCallback)
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    viewBinding.viewPage2.unregisterOnPageChangeCallback(pageCallback)
                }
            }
        )
    }

    override fun initViewClick() {
        super.initViewClick()
        viewBinding.tvPhone.setOnClickListener(LogoutClickListener(this, 0))
        viewBinding.tvEmail.setOnClickListener(ActivityClickListener(this, 1))
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun onInitStart() {
        super.onInitStart()
        val builder = FragmentViewPage2.Builder(this)
        var itemCount = 0
        // Email is added before phone, so with both present email is page 0 and phone is page 1.
        if (isNotEmpty(AppServices.getUserCenterService().getUserInfo()?.email)) {
            builder.addPage(FragmentLogoutUseEmail::class.java, null)
            itemCount++
        } else {
            ViewUtils.goneView(viewBinding.tvEmail)
        }
        if (isNotEmpty(AppServices.getUserCenterService().getUserInfo()?.phone)) {
            builder.addPage(FragmentLogoutUsePhone::class.java, null)
            itemCount++
        } else {
            ViewUtils.goneView(viewBinding.tvPhone)
        }
        // The divider is only shown when both tabs are present
        if (itemCount == 2) {
            ViewUtils.showViewOnMain(viewBinding.viewLine)
        } else {
            ViewUtils.goneView(viewBinding.viewLine)
        }
        builder.attach(viewBinding.viewPage2)
        // Blocks swiping between pages.
        viewBinding.viewPage2.setUserInputEnabled(false)
    }
}
