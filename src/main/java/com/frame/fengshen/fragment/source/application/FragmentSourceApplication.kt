/*
 * Shows a screen with a title bar and back button whose body is a tab pager. The tabs are two list
 * fragments, titled from string resources. They are added only after the activity-scoped view
 * model finishes querying book sources, and then the pager is bound to this fragment.
 */
package com.frame.fengshen.fragment.source.application

import android.view.View
import androidx.fragment.app.activityViewModels
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentSourceApplicationBinding
import com.frame.plank.widget.TabPagerBuilder
import com.frame.plank.widget.ui.FragmentCommon

@Route(path = "/fengshen/fragment_source_application")
class FragmentSourceApplication : FragmentCommon() {
    /**
     * Lazy because getString needs an attached context. The list is built on first use inside the
     * query callback, not at construction.
     */
    private val tabs = lazy {
        listOf(
            getString(R.string.fengshen_remen) to FragmentSourceApplicationHot::class.java,
            getString(R.string.fengshen_zuixin) to FragmentSourceApplicationNew::class.java
        )
    }

    private val viewBinding by FragmentBindingLazy(FengshenFragmentSourceApplicationBinding::class) { layoutInflater }
    /**
     * Activity-scoped, so the tab fragments that also use activityViewModels get this same
     * instance and its state.
     */
    private val viewModel by activityViewModels<SourceApplicationViewModel>()

    /**
     * Lazy so the binding's views are first read when the callback runs, after the view exists.
     */
    private val tabPager = lazy { TabPagerBuilder(viewBinding.viewPage2, viewBinding.tabLayout) }

    override fun onViewReady() {
        super.onViewReady()
        // 回调中添加标签页并绑定到当前页面
        viewModel.queryAllBookSource {
            tabs.value.forEach {
                tabPager.value.addItem(it.first, fragmentClass = it.second)
            }
            tabPager.value.bindFragment(this@FragmentSourceApplication)
        }
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    fun isAutoLoad(): Boolean {
        return true
    }

    override fun getTitleBarTextRes(): Int {
        return R.string.fengshen_shuyoutuijianyuan
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    companion object {
        const val startIndex = 0
    }
}
