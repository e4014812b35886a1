/*
 * Hosts the history screen: a titled bar with back button and a clear-all action, plus tabs whose
 * pages come from the tabs list and sit in a ViewPager2. Clearing asks for confirmation, calls the
 * book service, then posts reloadSignal on the activity-scoped ReadHistoryViewModel, which
 * FragmentFilmReadHistory observes to reload.
 */
package com.frame.book.page.history

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import utils.ResUtils
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.databinding.BookFragmentReadHistoryBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.TabTextAdder
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import dialogs.showConfirmDialog
import app.util2.AppServices
import viewbinding.FragmentBindingLazy

@Route(path = "/book/FragmentReadHistory")
class FragmentReadHistory : FragmentCommon() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    //视图绑定
    private val viewBindingLazy =
        FragmentBindingLazy(BookFragmentReadHistoryBinding::class) { layoutInflater }
    private val viewModelLazy: Lazy<ReadHistoryViewModel> = activityViewModels()

    private val tabHelper by lazy {
        TabTextAdder(viewBinding.tabLayout)
    }

    //待显示的Tab
    private val tabs: List<Pair<String, Class<out FragmentRefreshList>>> = listOf(
        Pair("文本", FragmentBookReadHistory::class.java),
        Pair("视频", FragmentFilmReadHistory::class.java),

        )

    override fun isShowTitleBar() = true
    override fun isShowTitleBarBack() = true
    override fun getTitleBarText(): String = ResUtils.getString("历史记录")

    override fun setupViews() {
        super.setupViews()
        //清空历史记录
        getCommonActivity().getSimpleTitleBar()?.addTextView(
            ResUtils.getString("全部清空"),
        ) { _: android.view.View ->
            showConfirmDialog {
                message = ResUtils.getString("确定要全部清空历史记录吗？")
                // The work runs in the view model's scope, which is tied to the activity rather
                // than to this fragment.
                onConfirmCallback = {
                    val viewModel = viewModelLazy.value
                    viewModel.viewModelScope.tryLaunch {
                        AppServices.getBookService().clearReadHistory()
                        // Posted only after clearReadHistory returns. postValue may be called from
                        // any thread, and FragmentFilmReadHistory ignores the timestamp and just
                        // reloads.
                        viewModel.reloadSignal.postValue(System.currentTimeMillis())
                    }
                }
            }
        }
        //Tab显示
        viewBinding.tabLayout.removeAllViews()
        // The removeAllViews call above keeps a repeated setupViews from duplicating tabs; one
        // label is added per entry in tabs.
        tabs.forEach {
            tabHelper.addText(it.first)
        }
        viewBinding.tabLayout.configTabLayoutConfig(TabLayoutConfigurator(this))

        //ViewPager2
        viewBinding.viewPage2.apply {
            // Swiping is disabled, so pages are changed by selecting tabs through
            // ViewPager2Delegate.
            isUserInputEnabled = false
            // With the limit equal to the page count, every tab stays created and can react to
            // reloadSignal while hidden.
            offscreenPageLimit = tabs.size
            FragmentViewPage2.Builder(this@FragmentReadHistory)
                .apply {
                    tabs.forEach {
                        // Pages are added in the same order as the labels, so tab index i shows
                        // page i.
                        addPage(it.second, null)
                    }
                }.attach(this)
        }
        ViewPager2Delegate(viewBinding.viewPage2, tabHelper.tabLayout)
    }


    val viewBinding get() = viewBindingLazy.value


    override fun getRootView(): View {
        return viewBinding.root
    }

}
