/*
 * Shows the search screen's saved words and suggestions in two lists that share one
 * activity-scoped SearchViewModel. The keyword LiveData drives HistoryChangeObserver; the loading
 * LiveData and every resume rerun LoadHistoryCoroutine. showHistoryList switches back from the
 * suggestions to the saved words.
 */
package com.frame.book.page.search.view

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookFragmentSearchHistoryBinding
import com.frame.book.page.search.ActivitySearch
import com.frame.book.page.search.SearchViewModel
import com.frame.book.page.search.provider.BookSearchThinkData
import com.frame.book.page.search.provider.BookSearchThinkProvider
import com.frame.book.page.search.provider.SearchHistoryData
import com.frame.book.page.search.provider.SearchHistoryProvider
import com.frame.plank.widget.ui.FragmentCommon
import kotlinx.coroutines.launch
import viewbinding.FragmentBindingLazy
import viewext.hide
import viewext.show

/**
 * First page of the search screen: the saved search words and, while a word is typed, the
 * words the server suggests for it.
 */
class FragmentSearchHistory : FragmentCommon() {

    val binding by FragmentBindingLazy(BookFragmentSearchHistoryBinding::class) { layoutInflater }

    val viewModel by activityViewModels<SearchViewModel>()

    /**
     * Built lazily because requireActivity only works once the fragment is attached. The host must
     * be ActivitySearch, or the cast throws.
     */
    val historyAdapter by lazy {
        MultiTypeAdapter<Any>().apply {
            register(SearchHistoryData::class.java, SearchHistoryProvider(requireActivity() as ActivitySearch))
        }
    }

    val thinkAdapter by lazy {
        MultiTypeAdapter<Any>().apply {
            register(BookSearchThinkData::class.java, BookSearchThinkProvider(requireActivity() as ActivitySearch))
        }
    }

    override fun getRootView(): View = binding.root

    override fun onViewReady() {
        super.onViewReady()
        // The lazy adapters are created here on first use, once the view exists.
        binding.rvHistoryItems.adapter = historyAdapter
        binding.rvThinkItems.adapter = thinkAdapter
    }

    override fun onInitEvent() {
        super.onInitEvent()
        // Both observers are bound to this fragment's lifecycle, so they stop when it is
        // destroyed.
        viewModel.keyword.observe(this, HistoryChangeObserver(this))
        // clearHistory posts loading once the saved words are removed: the list is read again
        viewModel.loading.observe(this) { if (it) lifecycleScope.launch(block = LoadHistoryCoroutine(this)) }
    }

    override fun onResume() {
        super.onResume()
        // The saved words change with every search, so they are read again each time the page
        // shows.
        lifecycleScope.launch(block = LoadHistoryCoroutine(this))
    }

    /**
     * Only visibility changes; the suggestion list keeps its items for the next time it is shown.
     */
    fun showHistoryList() {
        binding.rvThinkItems.hide()
        binding.rvHistoryItems.show()
    }
}
