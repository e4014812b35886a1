/*
 * Hosts a ViewPager2 with the FragmentForumPost, FragmentRecommend, FragmentColumn and
 * FragmentTopic pages under a row of tab views, plus an RSS list loaded in a coroutine. The tab
 * clicks, the page-change callback and the action button all resolve pages through the
 * activity-scoped BookFindViewModel getters getTypeZero() to getTypeThree(). The pager is built
 * only on first user visibility. The callback records currentPosition while the fragment is
 * resumed, and the action button reads it to pick which view-model flow gets a timestamp. Other
 * screens can switch the tab by posting an IndexEvent.
 */
package com.book.find.page

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.event.IndexEvent
import app.util.AppSettings
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.databinding.FindFragmentFindBinding
import com.book.find.http.FindApi
import com.book.find.page.column.FragmentColumn
import com.book.find.page.forum.FragmentForumPost
import com.book.find.page.recommend.FragmentRecommend
import com.book.find.page.rss.RssListPresenter
import com.book.find.page.topic.FragmentTopic
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.R
import app.util.DimenUtils
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import com.jeremyliao.liveeventbus.LiveEventBus
import viewbinding.FragmentBindingLazy
import statusbar.StatusBarStyle
import viewext.hide
import viewext.show
import viewext.click

@Route(path = "/find/FragmentFind")
class FragmentBookFind : FragmentCommon() {
    companion object {
        const val START_INDEX = 0
    }

    /**
     * 当前选中的TabIndex
     */
    private var currentPosition = 0

    private val viewBindingDelegate = FragmentBindingLazy(FindFragmentFindBinding::class) { layoutInflater }
    val viewBinding: FindFragmentFindBinding get() = viewBindingDelegate.value

    /**
     * activityViewModels scopes this to the activity, so every fragment of the same activity, the
     * pages hosted here included, gets this same instance and its flows.
     */
    private val viewModel by activityViewModels<BookFindViewModel>()

    /**
     * currentPosition is written only here, so it holds the last position selected while the
     * callback was registered between onResume and onPause.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@FragmentBookFind.currentPosition = position
            // Restyles all four tabs on every selection. The tab whose view-model index equals the
            // new position gets the h1 color, bold type and a selected icon, and every other tab
            // gets h2, normal type and an unselected icon. For example, selecting the position
            // returned by getTypeOne() highlights only tvRecommend and ivRecommend.
            this@FragmentBookFind.viewBinding.tvShuoShuo.setTextColor(DimenUtils.getColor(if (viewModel.getTypeZero() == this@FragmentBookFind.currentPosition) R.color.plank_app_text_h1_color else R.color.plank_app_text_h2_color))
            this@FragmentBookFind.viewBinding.tvShuoShuo.typeface = if (viewModel.getTypeZero() == this@FragmentBookFind.currentPosition) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            this@FragmentBookFind.viewBinding.ivShuoShuo.isSelected = this@FragmentBookFind.currentPosition == viewModel.getTypeZero()
            this@FragmentBookFind.viewBinding.tvRecommend.setTextColor(DimenUtils.getColor(if (this@FragmentBookFind.currentPosition == viewModel.getTypeOne()) R.color.plank_app_text_h1_color else R.color.plank_app_text_h2_color))
            this@FragmentBookFind.viewBinding.tvRecommend.typeface = if (this@FragmentBookFind.currentPosition == viewModel.getTypeOne()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            this@FragmentBookFind.viewBinding.ivRecommend.isSelected = this@FragmentBookFind.currentPosition == viewModel.getTypeOne()
            this@FragmentBookFind.viewBinding.tvColumn.setTextColor(DimenUtils.getColor(if (this@FragmentBookFind.currentPosition == viewModel.getTypeTwo()) R.color.plank_app_text_h1_color else R.color.plank_app_text_h2_color))
            this@FragmentBookFind.viewBinding.tvColumn.typeface = if (this@FragmentBookFind.currentPosition == viewModel.getTypeTwo()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            this@FragmentBookFind.viewBinding.ivColumn.isSelected = this@FragmentBookFind.currentPosition == viewModel.getTypeTwo()
            this@FragmentBookFind.viewBinding.tvTopic.setTextColor(DimenUtils.getColor(if (this@FragmentBookFind.currentPosition == viewModel.getTypeThree()) R.color.plank_app_text_h1_color else R.color.plank_app_text_h2_color))
            this@FragmentBookFind.viewBinding.tvTopic.typeface = if (this@FragmentBookFind.currentPosition == viewModel.getTypeThree()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            this@FragmentBookFind.viewBinding.ivTopic.isSelected = this@FragmentBookFind.currentPosition == viewModel.getTypeThree()
            // The action bar is hidden only on the page at getTypeTwo() (columns), where a tap does nothing.
            if (position != viewModel.getTypeTwo()) {
                this@FragmentBookFind.viewBinding.llAction.show()
            } else {
                this@FragmentBookFind.viewBinding.llAction.hide()
            }
        }
    }

    override fun getRootView(): View = viewBinding.root

    /**
     * 初始化事件监听
     */
    override fun onInitEvent() {
        // The observer is tied to this fragment's lifecycle. Kind 0 makes SwitchObserver cast the
        // target to FragmentBookFind and jump the pager to the event's index.
        LiveEventBus.get(IndexEvent::class.java).observe(this, SwitchObserver<IndexEvent>(this, 0))
    }

    /**
     * 初始化控件和View View,ViewPage2切换
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)
        /**
         * RSS List
         */
        lifecycleScope.tryLaunch {
            // The RSS request and its binding into rvRss and tvRss run inside lifecycleScope, so
            // they are cancelled together with this fragment's lifecycle.
            val rssListPresenter = RssListPresenter(commonActivity)
            rssListPresenter.bind(viewBinding.rvRss, viewBinding.tvRss, FindApi.findRecommend())
        }

        viewBinding.viewPage2.isUserInputEnabled = true
        // Tabs, callback and action button address pages only through the view model's
        // getTypeZero() to getTypeThree(), so those values have to line up with the order in which
        // pages are added here.
        FragmentViewPage2.Builder(this).apply {
            addPage(FragmentForumPost::class.java, null)
            addPage(FragmentRecommend::class.java, null)
            addPage(FragmentColumn::class.java, null)
            addPage(FragmentTopic::class.java, null)
            attach(viewBinding.viewPage2)
        }
        // With four pages, a limit of 3 keeps every page besides the current one alive, so
        // switching tabs does not recreate them.
        viewBinding.viewPage2.offscreenPageLimit = 3
    }

    /**
     * 初始化View点击事件
     */
    override fun onInitViewClick() {
        // Each tab row jumps straight to its page without a smooth scroll. The tab restyling then
        // comes from pageCallback, not from these handlers.
        viewBinding.llPost.click {
            viewBinding.viewPage2.setCurrentItem(viewModel.getTypeZero(), false)
        }
        viewBinding.llRecommend.click {
            viewBinding.viewPage2.setCurrentItem(viewModel.getTypeOne(), false)
        }
        viewBinding.llColumn.click {
            viewBinding.viewPage2.setCurrentItem(viewModel.getTypeTwo(), false)
        }
        viewBinding.llTopic.click {
            viewBinding.viewPage2.setCurrentItem(viewModel.getTypeThree(), false)
        }
        // Emits the current time into the flow that belongs to the page at currentPosition:
        // recentFlow, hotFlow or newFlow. A position that matches none of these three getters
        // emits nothing.
        viewBinding.llAction.click {
            if (this.currentPosition == viewModel.getTypeZero()) {
                // emit is a suspend call, so each branch launches a coroutine in lifecycleScope to
                // run it.
                lifecycleScope.launch {
                    viewModel.recentFlow.emit(AppSettings.currentTime())
                }
            } else if (this.currentPosition == viewModel.getTypeOne()) {
                lifecycleScope.launch {
                    viewModel.hotFlow.emit(AppSettings.currentTime())
                }
            } else if (this.currentPosition == viewModel.getTypeThree()) {
                lifecycleScope.launch {
                    viewModel.newFlow.emit(AppSettings.currentTime())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairing registration here with removal in onPause keeps the callback from restyling
        // viewBinding while the fragment is not resumed.
        viewBinding.viewPage2.registerOnPageChangeCallback(pageCallback)
    }

    override fun onPause() {
        super.onPause()
        viewBinding.viewPage2.unregisterOnPageChangeCallback(pageCallback)
    }
}
