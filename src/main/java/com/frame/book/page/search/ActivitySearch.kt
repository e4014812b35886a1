/*
 * Hosts the search screen: a two-page ViewPager2 with search history on page 0 and results on page
 * 1. SearchViewModel holds the state shared with those pages, and its pageIndex and historyCount
 * drive the UI through observers. Intent extras seed the view model before onInitStart runs. A
 * non-empty keyword extra triggers an immediate search, and searchKey is the single path that
 * fills the box, saves history and switches to results.
 */
package com.frame.book.page.search

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookActivitySearchBinding
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.frame.book.page.search.view.FragmentSearchContent
import com.frame.book.page.search.view.FragmentSearchHistory
import com.frame.book.page.search.view.SearchDialogConfigAction
import com.frame.book.page.search.view.SelectSourceController
import com.frame.book.page.search.view.SelectSourceDialog
import com.frame.plank.widget.ui.ActivityCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import com.brivotor.frame.data.entities.isHitSearchWord
import com.google.android.gms.internal.ads.le_2
import app.util.KeyboardUtils
import app.util.NumberUtils
import app.util.ToastManager
import viewext.click
import kotlinx.coroutines.launch
import statusbar.StatusBarStyle
import viewbinding.ActivityBindingLazy

@Route(path = "/book/BookSearch")
class ActivitySearch : ActivityCommon() {

    val viewBinding by ActivityBindingLazy(BookActivitySearchBinding::class) { layoutInflater }
    val viewModel by viewModels<SearchViewModel>()
    /**
     * Registered on the activity lifecycle in onInitStart.
     */
    private val lifecycleObserver = PageCallbackLifecycleObserver(this)
    /**
     * Only one watcher should be attached at a time, so searchKey detaches it before writing text
     * into the box and then replaces it.
     */
    var textWatcher: SearchTextWatcher? = null

    override fun bindRootView(): View {
        return viewBinding.root
    }

    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        // A missing extra or missing intent yields -1, which is passed to initSearchData in a
        // coroutine that may finish after this method returns.
        val index = intent?.getIntExtra("index", -1) ?: -1
        lifecycleScope.launch { viewModel.initSearchData(index) }
        viewModel.hint.value = intent?.getStringExtra("keyword") ?: ""
        // A missing channel extra is parsed from an empty string, with 0 passed to parseIntOr.
        val pageSize = NumberUtils.parseIntOr(0, intent?.getStringExtra("channel") ?: "")
        viewModel.pageSize.value = pageSize
    }

    override fun onInitStart() {
        super.onInitStart()
        lifecycle.addObserver(lifecycleObserver)
        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)
        viewBinding.viewPage2.apply {
            // Swiping is disabled, so pages change only through setCurrentItem calls.
            isUserInputEnabled = false
            FragmentViewPage2.Builder(this@ActivitySearch).apply {
                addPage(FragmentSearchHistory::class.java, null)
                addPage(FragmentSearchContent::class.java, null)
                attach(viewBinding.viewPage2)
            }
        }
        // With no keyword, only the watcher is attached. With a keyword such as "abc",
        // searchKey("abc") runs at once and attaches its own watcher.
        if (viewModel.hint.value.isNullOrEmpty()) {
            textWatcher = SearchTextWatcher(this)
            viewBinding.etSearch.addTextChangedListener(textWatcher)
        } else {
            searchKey(viewModel.hint.value!!)
        }
    }

    override fun initEvent() {
        super.initEvent()
        viewModel.pageIndex.observe(this) {
            viewBinding.viewPage2.setCurrentItem(it, false)
        }
        viewModel.historyCount.observe(this) {
            // A null count or any non-zero count refreshes the source label and hint. A count of
            // exactly 0 leaves both unchanged.
            if (it == null || it != 0L) {
                viewBinding.tvSearchSource.text = viewModel.searchType.tabName
                if (viewModel.isFilmMode) {
                    viewBinding.etSearch.hint = "请输入影片名称"
                } else {
                    viewBinding.etSearch.setHint(R.string.book_search_hint)
                }
            }
        }
    }

    override fun initViewClick() {
        super.initViewClick()
        viewBinding.ivBack.click {
            finish()
        }
        viewBinding.ivClearSearch.click {
            viewBinding.etSearch.setText("")
        }
        viewBinding.tvSearch.click {
            val search = viewBinding.etSearch.text.toString()
            // An empty box shows a toast instead of searching.
            if (search.isNotEmpty()) {
                searchKey(search)
            } else {
                ToastManager.getInstance().showToast(0, "请输入搜索内容")
            }
        }
        viewBinding.llSearchSource.click {
            val controller = SelectSourceController(this@ActivitySearch)
            // The current mode and source tab are read at click time, so each dialog opens showing
            // the current selection.
            val searchMode = viewModel.searchMode
            val searchSourceTab = viewModel.searchType
            val handler = SearchSelectionHandler(this@ActivitySearch)
            NiceDialogFragment<BookDialogSelectSourceBinding>().apply {
                bindingClass = BookDialogSelectSourceBinding::class.java
                bindingClassName = BookDialogSelectSourceBinding::class.java.name
                configure { SearchDialogConfigAction(this) }
                bindingCallback = SelectSourceDialog(searchSourceTab, searchMode, controller, handler)
                showInActivity(this@ActivitySearch)
            }
        }
        viewBinding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    fun searchKey(key: String) {
        lifecycleScope.tryLaunch {
            // A key that hits the word check goes only to le_2.k with SensitiveWordTipAction. The
            // text, history and page stay as they were.
            if (key.isHitSearchWord()) {
                le_2.k(this@ActivitySearch, SensitiveWordTipAction)
            } else {

                // Removing the watcher first keeps the setText below from being handled as user
                // typing.
                textWatcher?.let {
                    viewBinding.etSearch.removeTextChangedListener(it)
                }
                textWatcher = null
                // runCatching keeps a failing setText or setSelection from stopping the rest of
                // the search steps.
                runCatching {
                    viewBinding.etSearch.setText(key)
                    viewBinding.etSearch.setSelection(key.length)
                }
                // History is saved in a separate launch, so a failure there does not stop the page
                // switch.
                lifecycleScope.tryLaunch {
                    viewModel.saveHistoryKeys(key)
                }
                //隐藏键盘
                KeyboardUtils.hideSoftInput(viewBinding.etSearch)
                viewBinding.etSearch.addTextChangedListener(SearchTextWatcher(this@ActivitySearch)
                    .also { textWatcher = it })
                // Page 1 is the results fragment, and hint then carries the key as the current
                // search.
                viewBinding.viewPage2.setCurrentItem(1, false)
                viewModel.hint.value = key
            }
        }
    }

    override fun onBackPressed() {
        // While results are shown, back returns to history instead of closing the activity.
        if (viewModel.pageIndex.value!! == 1) {
            viewBinding.viewPage2.setCurrentItem(0, false)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Writes the selected position into pageIndex. The observer in initEvent then calls
            // setCurrentItem with that same position.
            viewModel.pageIndex.value = position
        }
    }
}
