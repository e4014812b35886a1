/*
 * Shows the registration screen, hosting register pages in a ViewPager2 with a row of tab labels
 * above it. The cached site config decides whether the phone page and the tab row appear; without
 * it only the email page is attached. Swiping is turned off, so tab clicks are the only way to
 * change pages. A page-change callback keeps the tab highlight in step with the current page, and
 * it is registered only between resume and pause.
 */
package com.frame.mine.page.register

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.ViewPager2
import viewbinding.ActivityBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.mine.R
import com.frame.mine.databinding.MineActivityRegisterBinding
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import viewext.hide
import viewext.show

@Route(path = "/mine/Register")
class ActivityRegister : ActivityCommon() {

    companion object {

        // 当前页面初始位
        private const val INITIAL_INDEX = 0
    }

    private val viewBindingLazy = ActivityBindingLazy(MineActivityRegisterBinding::class) { layoutInflater }

    val viewBinding: MineActivityRegisterBinding
        get() = viewBindingLazy.value

    /**
     * Created lazily once, so the same instance is registered on resume and unregistered on pause;
     * building a new object each time would leave the old callback attached.
     */
    private val pageCallbackLazy = lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Position 0 is always the email page and 1 the phone page, following the order
                // pages are added in onInitStart; with the email page alone, only position 0
                // occurs.
                viewBinding.tvEmailRegister.isSelected = position == 0
                viewBinding.tvPhoneRegister.isSelected = position == 1
            }
        }
    }

    override fun bindRootView(): View {
        return viewBinding.root
    }

    /**
     * 初始化事件
     *
     */
    override fun initEvent() {
        super.initEvent()

        // Pairs ON_RESUME with ON_PAUSE, so tab highlighting follows page changes only while the
        // screen is in the foreground.
        lifecycle.addObserver(LifecycleEventObserver { _, event: Lifecycle.Event ->

            if (event == Lifecycle.Event.ON_RESUME) {
                // 当前页面获取焦点，绑定监听
                viewBinding.viewPage2.registerOnPageChangeCallback(pageCallbackLazy.value)
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                // 解绑监听
                viewBinding.viewPage2.unregisterOnPageChangeCallback(pageCallbackLazy.value)
            }
        })
    }

    /**
     * 初始化点击事件
     *
     */
    override fun initViewClick() {
        super.initViewClick()

        viewBinding.tvPhoneRegister.setOnClickListener {

            // Index 1 is only added to the pager when phone registration is open.
            viewBinding.viewPage2.currentItem = 1
        }

        viewBinding.tvEmailRegister.setOnClickListener {
            viewBinding.viewPage2.currentItem = INITIAL_INDEX
        }
    }

    override fun isShowTitleBar() = true

    override fun isShowTitleBarBack() = true

    override fun onInitStart() {
        super.onInitStart()

        simpleTitleBar?.apply {
            // This title bar text action leads back to login by simply going back.
            addTextView(getString(R.string.mine_to_login)) {

                onBackPressed()
            }
        }

        // A missing site config or register config counts as closed, giving the email-only layout.
        val isOpenPhone = PlankCacheConfig.getApiSiteConfig()?.registerConfig?.isOpenPhoneRegister() ?: false

        // 是否开放手机号注册
        if (isOpenPhone) {
            viewBinding.llRegisterType.show()

            // Add order fixes page indexes: email at INITIAL_INDEX (0), phone at 1, matching the
            // tab checks in the page callback.
            val builder = FragmentViewPage2.Builder(this)
            builder.addPage(
                FragmentRegisterUseEmail::class.java,
                null
            )
            builder.addPage(
                FragmentRegisterUsePhone::class.java,
                null
            )

            builder.attach(viewBinding.viewPage2)

        } else {
            viewBinding.llRegisterType.hide()

            val builder = FragmentViewPage2.Builder(this)
            builder.addPage(
                FragmentRegisterUseEmail::class.java,
                null
            )

            builder.attach(viewBinding.viewPage2)
        }

        // Set after attaching, so pages change only through the tab clicks in initViewClick.
        viewBinding.viewPage2.isUserInputEnabled = false
    }
}
