/*
 * Hosts a bind-account screen made of a ViewPager2 with swiping turned off, where page 0 is the
 * email fragment and page 1 the phone fragment, with two tab labels above it. The id and token
 * extras from the launching Intent are copied into the activity-scoped BindAccountViewModel, which
 * the email fragment also gets through activityViewModels. A page-change callback keeps the tab
 * labels in step with the current page, and it is attached only between resume and pause.
 */
package com.frame.mine.page.login

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.frame.mine.databinding.MineActivityBindAccountBinding
import com.frame.plank.widget.ui.ActivityCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import viewbinding.ActivityBindingLazy

/**
 * 绑定账号界面
 */
@Route(path = "/mine/BindAccount")
class ActivityBindAccount : ActivityCommon() {
    val binding by ActivityBindingLazy(MineActivityBindAccountBinding::class) { layoutInflater }
    private val viewModel: BindAccountViewModel by viewModels()
    override fun bindRootView(): View {
        return binding.root
    }

    override fun bindTitleBarText(): String {
        return i0_2.d("绑定野果账号")
    }

    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        // A missing Intent or a missing extra leaves an empty string, so accountId and token are
        // never null.
        viewModel.accountId = intent?.getStringExtra("id") ?: ""
        viewModel.token = intent?.getStringExtra("token") ?: ""
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    /**
     * This is created once, lazily, so the same instance is added on resume and removed on pause.
     * A fresh object each time would leave the earlier one still registered.
     */
    private val pageCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Exactly one label is selected for each valid page: page 0 selects the email
                // label and page 1 selects the phone label.
                binding.tvEmailRegister.isSelected = position == EMAIL_PAGE_INDEX
                binding.tvPhoneRegister.isSelected = position == 1
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        // ON_RESUME is paired with ON_PAUSE, so each resume re-adds the callback only after the
        // matching pause has removed it. This stops duplicates from stacking up.
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                binding.viewPage2.registerOnPageChangeCallback(pageCallback)
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                binding.viewPage2.unregisterOnPageChangeCallback(pageCallback)
            }
        })
    }

    override fun initViewClick() {
        super.initViewClick()
        binding.tvPhoneRegister.setOnClickListener(SwitchToSecondTabListener(this))
        binding.tvEmailRegister.setOnClickListener(TabSwitchListener(this,
            EMAIL_PAGE_INDEX
        ))
    }

    override fun onInitStart() {
        super.onInitStart()
        FragmentViewPage2.Builder(this).apply {
            addPage(FragmentBindAccountUseEmail::class.java, null)
            addPage(FragmentBindAccountUsePhone::class.java, null)
            // The order of the pages must match EMAIL_PAGE_INDEX and the literal 1 that the
            // callback uses for the phone label.
            attach(binding.viewPage2)
        }
        //禁止滑动切换
        binding.viewPage2.isUserInputEnabled = false
    }

    companion object {
        //邮箱注册界面
        const val EMAIL_PAGE_INDEX = 0
    }
}
