/*
 * Shows a titled page with three entries. Tapping an entry launches a coroutine in the fragment's
 * lifecycleScope that calls a MineApi method, then passes the entry's title string and the call's
 * result to a navigate call. The click handlers are attached in onFirstUserVisible rather than at
 * view creation, so they exist only once the base class reports the page as first visible. The
 * string R.string.mine_guanyuwomen is used both as the page title and as the label passed for the
 * last entry.
 */
package com.frame.mine.page.about

import android.view.View
import androidx.lifecycle.lifecycleScope
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.dorvilin.base.ext.mainScope
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentAboutUsBinding
import com.frame.mine.http.MineApi
import com.frame.plank.widget.ui.FragmentCommon
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentAboutUs")
class FragmentAboutUs : FragmentCommon() {

    override fun getTitleBarTextRes(): Int = R.string.mine_guanyuwomen

    val isSwipeBackEnabled: Boolean
        get() = true

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    /**
     * Created lazily from the fragment's layoutInflater, and getContentView hands its root to the
     * base class.
     */
    private val viewBinding: MineFragmentAboutUsBinding by FragmentBindingLazy(MineFragmentAboutUsBinding::class) {
        layoutInflater
    }

    override fun getContentView(): View = viewBinding.root

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Each entry loads its text from the server and shows it under the entry's title
        viewBinding.llRuanjian.click {
            lifecycleScope.mainScope {
                val html = getString(R.string.mine_ruanjianmianzeshengming)
                val res =
                    MineApi.softwareTerms()
                e_2.j(html, i0_2.d(res)).navigate(null, null)
            }
        }
        viewBinding.llYinse.click {
            lifecycleScope.mainScope {
                val html = getString(R.string.mine_yinsishengming)
                val res =
                    MineApi.getProtocolThree()
                e_2.j(html, i0_2.d(res)).navigate(null, null)
            }
        }
        viewBinding.llAboutUs.click {
            lifecycleScope.mainScope {
                val html = getString(R.string.mine_guanyuwomen)
                val res =
                    MineApi.aboutUs()
                e_2.j(html, i0_2.d(res)).navigate(null, null)
            }
        }
    }
}
