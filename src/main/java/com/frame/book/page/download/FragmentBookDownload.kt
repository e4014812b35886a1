/*
 * Shows the download core's books as a two-section list in a refreshable list fragment, rebuilding
 * the whole item list on each refresh and on each download event. startLoading reads the books
 * from ReaderLazyHolder's download core, puts unfinished ones under one title row and finished
 * ones under another, then hands the items to the adapter or shows the empty state. setupAdapter
 * maps TableBook rows to BookDownloadProvider and title rows to BookDownloadTitleProvider. The
 * download listener is attached in onResume and cleared in onPause, so events reach the list only
 * while the fragment is resumed.
 */
package com.frame.book.page.download

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.R
import com.frame.book.page.download.core.DownloadCallback2
import com.frame.book.page.download.core.TableBook
import com.frame.book.page.download.provider.BookDownloadProvider
import com.frame.book.page.download.provider.BookDownloadTitle
import com.frame.book.page.download.provider.BookDownloadTitleProvider
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.refresh.FragmentRefreshList
import book.reader.toolbar.ReaderLazyHolder
import app.router.RouteRequest
import viewbinding.FragmentBindingLazy

class FragmentBookDownload : FragmentRefreshList() {
    /**
     * The binding is inflated lazily with this fragment's layoutInflater, fetched through
     * LayoutInflaterProvider at the moment the binding is first read.
     */
    private val binding = FragmentBindingLazy(
        PlankFragmentRefreshListBinding::class,
        LayoutInflaterProvider(this)
    )
    /**
     * Created on first use in setupAdapter, so one provider instance serves every TableBook row.
     */
    private val provider = lazy { return@lazy BookDownloadProvider(this) }

    /**
     * Opens the download settings screen by routing to the generic fragment host with the settings
     * path under KEY_FRAGMENT.
     */
    object SettingClick : (View) -> Unit {
        override fun invoke(it: View) {
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.putString("KEY_FRAGMENT", "/book/FragmentBookDownloadSetting")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(null, null)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        val simpleTitleBar = getCommonActivity().getSimpleTitleBar()
        // Without a title bar no settings action is added; the list still works.
        if (simpleTitleBar != null) {
            val action = i0_2.d("\u8bbe\u7f6e")
            simpleTitleBar.setRightAction(action, action = SettingClick)
        }
    }

    override fun getRefreshLayout() = getViewBinding().swipeRefresh

    override fun getTitleBarTextRes() = R.string.book_wodehuancun

    override fun showLoadSirEmptyDefault() {
        showLoadSirEmpty(ErrorConfig(i0_2.d("\u8fd8\u6ca1\u6709\u7f13\u5b58\u7684\u4e66\u7c4d\u54e6\uff5e")))
    }

    override fun getContentView() = getViewBinding().root
    override fun getRecyclerView() = getViewBinding().rvItems
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(TableBook::class.java, provider.value)
        adapter.register(BookDownloadTitle::class.java, BookDownloadTitleProvider())
        adapter.lifecycleOwner = this
    }

    override fun isEnableLoadMore() = true
    override fun isNextEnableLoadMore() = true
    override fun initViews() {
        // Pull-to-refresh and reload both rebuild the list from the download core.
        getLoadHelper().setRefreshAction {
            startLoading()
        }
    }

    override fun startLoading() {
        getViewBinding().swipeRefresh.a()
        // RecyclerView rejects adapter changes while it computes a layout, so this refresh is
        // dropped, not deferred; the next refresh or download event rebuilds the list.
        if (getViewBinding().rvItems.isComputingLayout) return
        val items: Items = Items()

        val bookList = ReaderLazyHolder.getDownloadCore().getBooks()
        // Books that are not finished yet, grouped under one title
        val caching = ArrayList<TableBook>()
        // The unfinished section is ordered downloading, paused, pending, then error; a book whose
        // flags match more than one of these appears once per match.
        val downloading = bookList.filter { it.isDownloading }
        caching.addAll(downloading)
        val pause = bookList.filter { it.isPause }
        caching.addAll(pause)
        val wait = bookList.filter { it.isPending }
        caching.addAll(wait)
        val error = bookList.filter { it.isError }
        caching.addAll(error)
        val done = bookList.filter { it.isFinish }
        // Each section gets its title only when it has books. Example: A downloading, B finished,
        // C error gives [title, A, C, title, B].
        if (caching.isNotEmpty()) {
            items.add(BookDownloadTitle(i0_2.d("\u6b63\u5728\u7f13\u5b58")))
            items.addAll(caching)
        }
        if (done.isNotEmpty()) {
            items.add(BookDownloadTitle(i0_2.d("\u5df2\u7f13\u5b58")))
            items.addAll(done)
        }

        // Empty also when books exist but none match any of the five state flags.
        if (items.isEmpty()) {
            showLoadSirEmptyDefault()
        } else {
            // 刷新 - 成功
            getAdapter().refresh(items)
            showLoadSirSuccess()
        }
    }


    fun getViewBinding() = binding.value
    /**
     * Reads fragment.layoutInflater on each invoke rather than holding an inflater from
     * construction time.
     */
    class LayoutInflaterProvider(private val fragment: Fragment) : () -> LayoutInflater {
        override fun invoke(): LayoutInflater {
            return fragment.layoutInflater
        }
    }
    //region [DownloadCallback2]
    private val listener = object : DownloadCallback2 {
        override fun onProgress(total: Int, success: Int, error: Int, bookId: String) {
            startLoading()
        }

        override fun onPaused(bookId: String) {
            startLoading()
        }

        override fun onStarted(bookId: String) {
            startLoading()
        }

        override fun onCompleted(bookId: String) {
            startLoading()
        }

        override fun onRemoved(bookId: String) {
            startLoading()
        }

        override fun onError(bookId: String) {
            startLoading()
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaches the listener so events stop driving this fragment's views while it is not
        // resumed; onResume attaches it again.
        ReaderLazyHolder.getDownloadCore().setDownloadCallback(null)
    }

    override fun onResume() {
        super.onResume()
        ReaderLazyHolder.getDownloadCore().setDownloadCallback(listener)
    }
    //endregion
}
