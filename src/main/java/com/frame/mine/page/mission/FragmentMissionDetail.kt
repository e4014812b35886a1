/*
 * Hosts three tabs in a view pager, each a FragmentMissionRecord that differs only by the "type"
 * string ("book", "midou" or "vipday") placed in its argument bundle. When the view is ready,
 * onViewReady adds the three tabs to a lazily created TabPagerBuilder over the binding's pager and
 * tab layout, then binds the builder to this fragment. The remaining overrides show a title bar
 * with a back button and a fixed title resource, and supply the bound root view as content.
 */
package com.frame.mine.page.mission

import android.view.View
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentMissionDetailBinding
import com.frame.plank.widget.TabPagerBuilder
import com.frame.plank.widget.ui.FragmentCommon
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentMissionDetail")
class FragmentMissionDetail : FragmentCommon() {

    companion object {
        const val DEFAULT_INDEX = 0

    }

    val viewBinding: MineFragmentMissionDetailBinding by FragmentBindingLazy(MineFragmentMissionDetailBinding::class) { layoutInflater }

    /**
     * Built lazily so the pager and tab layout are only read from the binding on first use in
     * onViewReady.
     */
    val tabHelper: TabPagerBuilder by lazy {
        TabPagerBuilder(viewBinding.viewPage2, viewBinding.tabLayout)
    }

    override fun onViewReady() {
        super.onViewReady()
        tabHelper.apply {
            addItem(
                 i0_2.d("书票任务"),
                fragmentClass = FragmentMissionRecord::class.java,
                bundle = bundleOf("type" to "book")
            )
            addItem(
                 i0_2.d("野果任务"),
                fragmentClass = FragmentMissionRecord::class.java,
                bundle = bundleOf("type" to "midou")
            )
            addItem(
                 i0_2.d("直享VIP"),
                fragmentClass = FragmentMissionRecord::class.java,
                bundle = bundleOf("type" to "vipday")
            )

            // Runs after all three addItem calls, so the builder already holds every tab when it
            // is bound to this fragment.
            bindFragment(this@FragmentMissionDetail)
        }
    }

    override fun getTitleBarTextRes(): Int {
        return R.string.mine_renwujilu
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getContentView(): View {
        return viewBinding.root;
    }

}
