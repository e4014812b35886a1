/*
 * Hosts four content pages in a ViewPager2 and keeps a custom tab bar in step with the view
 * model's tabIndex flow. A tab click emits that tab's position into tabIndex. The collector in
 * onInitEvent then moves the pager and recolors the titles and icons, so every selection change
 * passes through the flow. The three tab view lists and the pages added in onViewReady rely on the
 * same position order.
 */
package com.frame.book.page

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.databinding.BookFragmentBookCityBinding
import com.frame.book.page.city.FragmentTabAudio
import com.frame.book.page.city.FragmentTabBook
import com.frame.book.page.city.FragmentTabPic
import com.frame.book.page.film.FragmentTabFilmCity
import com.frame.plank.R
import com.frame.plank.extend.setTextColorRes
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import app.util2.AppServices
import statusbar.StatusBarStyle
import viewbinding.viewBindings
import app.util3.ViewUtils
import viewext.click

@Route(path = "/book/FragmentBookCity")
class FragmentBookCity : FragmentCommon() {

    private val viewBinding by viewBindings<BookFragmentBookCityBinding>()

    private val viewModel by viewModels<BookCityViewModel>()

    /**
     * A layout's position in this list is the value emitted when it is clicked, so the order must
     * match the order pages are added to the pager.
     */
    private val tabLayouts by lazy {
        listOf(
            viewBinding.llTabBook,
            viewBinding.llTabPic,
            viewBinding.llTabAudio,
            viewBinding.llTabVideo,
        )
    }

    /**
     * The collector in onInitEvent recolors these by index, so they follow the same order as
     * tabLayouts.
     */
    private val tabTitles by lazy {
        listOf(
            viewBinding.tvTabBook,
            viewBinding.tvTabPic,
            viewBinding.tvTabAudio,
            viewBinding.tvTabVideo,
        )
    }

    private val tabIcons by lazy {
        listOf(
            viewBinding.ivTabBook,
            viewBinding.ivTabPic,
            viewBinding.ivTabAudio,
            viewBinding.ivTabVideo,
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)
        viewBinding.viewPage2.apply {
            // With only four pages, a limit of 4 keeps every page alive, so switching tabs does
            // not recreate them.
            offscreenPageLimit = 4
            // Swiping is turned off, so the page changes only when tabIndex changes.
            isUserInputEnabled = false
            val builder = FragmentViewPage2.Builder(this@FragmentBookCity)
            builder.addPage(FragmentTabBook::class.java, null)
            builder.addPage(FragmentTabPic::class.java, null)
            builder.addPage(FragmentTabAudio::class.java, null)
            builder.addPage(FragmentTabFilmCity::class.java, null)
            builder.attach(viewBinding.viewPage2)
        }
    }

    override fun onInitEvent() {
        lifecycleScope.tryLaunch {
            viewModel.tabIndex.collect {
                viewBinding.viewPage2.setCurrentItem(it, false)
                // For a tabIndex of 2, the third title gets the h1 color and the other three get
                // h3.
                tabTitles.forEachIndexed { index, textView ->
                    textView.setTextColorRes(
                        if (it == index) R.color.plank_app_text_h1_color
                        else R.color.plank_app_text_h3_color
                    )
                }
                tabIcons.forEachIndexed { index, iv ->
                    ViewUtils.setSelectedState(iv, it == index)
                }
                viewBinding.viewPage2.setCurrentItem(it, false)
            }
        }
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun onInitViewClick() {
        tabLayouts.forEachIndexed { index, linearLayout ->
            linearLayout.click { _ ->
                lifecycleScope.tryLaunch {
                    // emit is a suspend call, so it runs in a coroutine. The collector in
                    // onInitEvent then applies the change.
                    viewModel.tabIndex.emit(index)
                }
            }
        }
        viewBinding.ivSearch.click {
            // tabIndex.value is read at click time, so the search route gets whichever tab is
            // selected when the icon is tapped.
            AppServices.buildBookSearchRoute().apply { putInt(viewModel.tabIndex.value, "index") }.navigate(null, null)
        }
    }
}
