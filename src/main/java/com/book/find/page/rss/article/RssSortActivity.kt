/*
 * Shows one source's sort categories as tabs over a ViewPager, with each page an
 * RssArticlesFragment given that sort's name and url. onCreate attaches the adapter, then loads
 * the source from the intent through the view model. On success it copies the source's sortUrls
 * into sorts and notifies the adapter. Because every item reports POSITION_NONE, all pages are
 * rebuilt.
 */
package com.book.find.page.rss.article

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.databinding.FindActivityRssArticlesBinding
import com.frame.plank.extend.launchInViewModel
import com.frame.plank.widget.ui.ActivityCommon
import viewbinding.ActivityBindingLazy
import viewext.hide
import app.util3.ViewUtils.showViewOnMain

@Route(path = "/find/RssSort")
class RssSortActivity : ActivityCommon() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val binding by ActivityBindingLazy(FindActivityRssArticlesBinding::class) { layoutInflater }
    private val viewModel by viewModels<RssSortViewModel>()

    private val pagerAdapter by lazy { SortPagerAdapter() }

    /**
     * Holds (sort name, sort url) pairs indexed by page position by every pager method.
     */
    private val sorts = arrayListOf<Pair<String, String>>()
    /**
     * Maps sort name to fragment, filled as pages are instantiated. Two sorts with the same name
     * share one entry.
     */
    private val fragmentsByName: HashMap<String, Fragment> = hashMapOf()

    override fun isShowTitleBar(): Boolean = true
    override fun isShowTitleBarBack(): Boolean = true
    override fun bindRootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        viewModel.titleText.observe(this) { setTitleBarText(it) }

        viewModel.launchInViewModel {
            viewModel.loadSorts(intent)
        }.onSuccess {
            val selectedIndex = DEFAULT_INDEX
            // 分类列表
            val sources = viewModel.rssSource
            // If the source is null or sortUrls() returns null, sorts keeps its previous content.
            sources?.sortUrls()?.let {
                sorts.clear()
                sorts.addAll(it)
            }
            // With zero sorts, the tab strip stays shown over an empty pager.
            if (sorts.size == 1) {
                hide(binding.tabLayout)
            } else {
                showViewOnMain(binding.tabLayout)
            }
            pagerAdapter.notifyDataSetChanged()
        }
    }

    inner class SortPagerAdapter : FragmentStatePagerAdapter(
        supportFragmentManager,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        override fun getPageTitle(position: Int): CharSequence = sorts[position].first

        override fun getItem(position: Int): Fragment {
            val sortName = sorts[position].first
            val sortUrl = sorts[position].second
            // FragmentStatePagerAdapter calls this only when it has no fragment for the position.
            // The arguments bundle survives fragment recreation.
            val fragment = RssArticlesFragment()
            val args = Bundle()
            args.putString("sortName", sortName)
            args.putString("sortUrl", sortUrl)
            fragment.arguments = args
            return fragment
        }

        override fun getCount(): Int = sorts.size

        override fun getItemPosition(item: Any): Int {
            // Makes notifyDataSetChanged drop and rebuild every page, so a replaced sorts list
            // never shows stale fragments.
            return PagerAdapter.POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragmentsByName[sorts[position].first] = fragment
            return fragment
        }

    }
}
