/*
 * Routed fragment that shows the download core's books as one flat list in a BookDownloadAdapter.
 * Progress and start/pause events update single rows, and other events rebuild the list.
 * onViewReady sets up the RecyclerView and a LoadMoreController whose refresh action is
 * reloadBookList, then starts a first refresh. reloadBookList orders the books downloading,
 * paused, pending, error, finished and submits them to the adapter. The DownloadCallback2 listener
 * is attached in onResume and detached in onPause; deleting a book goes through a confirmation
 * dialog and then the download core.
 */
package com.frame.book.page.download

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.frame.book.R
import com.frame.book.page.download.core.DownloadCallback2
import com.frame.book.page.download.core.TableBook
import com.frame.book.page.download.provider.BookDownloadAdapter
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.LoadMoreController
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback
import book.reader.toolbar.ReaderLazyHolder
import app.router.RouteRequest
import viewbinding.FragmentBindingLazy
import dialogs.showConfirmDialog

@Route(path = "/book/FragmentBookDownload")
class FragmentBookDownload2 : FragmentCommon() {
    private val binding = FragmentBindingLazy(
        PlankFragmentRefreshListBinding::class,
        LayoutInflaterProvider2(this)
    )

    /**
     * Routes to the same settings fragment as SettingClick in FragmentBookDownload.
     */
    object Book2SettingClick : (View) -> Unit {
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
        if (simpleTitleBar != null) {
            val action = i0_2.d("\u8bbe\u7f6e")
            simpleTitleBar.addTextView(action, onClick = Book2SettingClick)
        }
        // The layout manager and adapter must be in place before the first refresh below, or
        // submitList would fill an adapter the RecyclerView is not showing yet.
        getViewBinding().rvItems.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = getAdapter()
        }
        // Reading refreshHelper.value here creates the LoadMoreController after the binding
        // exists; its refresh action calls reloadBookList with this fragment.
        refreshHelper.value.let {
            it.setRefreshAction {
                reloadBookList(this)
            }
            // Starts the first load as soon as the view is ready, with no user pull.
            it.refresh()
        }
    }

    override fun getReloadListener(): Callback.OnReloadListener = ReloadListener(this)
    override fun showLoadSirEmptyDefault() {
        showLoadSirEmpty(ErrorConfig(msg = i0_2.d("\u8fd8\u6ca1\u6709\u7f13\u5b58\u7684\u4e66\u7c4d\u54e6\uff5e")))
    }

    override fun isRefreshEnabled() = true
    /**
     * Lazy because it needs the swipe layout and RecyclerView from the binding, which is only
     * usable once the view exists.
     */
    val refreshHelper = lazy {
        return@lazy LoadMoreController(
            getViewBinding().swipeRefresh,
            getViewBinding().rvItems
        )
    }

    override fun getRefreshLayoutObject() = getViewBinding().swipeRefresh
    private val adapter = lazy {
        return@lazy BookDownloadAdapter(this)
    }

    fun getAdapter() = adapter.value

    /** Rebuilds the list from the download core (after a retry); [autoRefresh] shows the pull animation. */
    fun refreshList(autoRefresh: Boolean) {
        refreshHelper.value.refresh(autoRefresh)
    }

    /** Asks before deleting [book]'s cache; the core then drops its chapters and the list reloads. */
    fun showDeleteBookAlert(book: TableBook) {
        // The confirm callback shows a loading indicator and hands the delete to the core;
        // Download2LoadListener receives the result.
        showConfirmDialog {
            message = i0_2.d("\u786e\u5b9a\u5220\u9664\u300a${book.bookName}\u300b\u7684\u7f13\u5b58\u5417\uff1f")
            onConfirmCallback = {
                showLoading("")
                ReaderLazyHolder.downloadCore.deleteBook(book.bookId, Download2LoadListener(this@FragmentBookDownload2))
            }
        }
    }
    fun getViewBinding() = binding.value
    fun isEnableLoadMore(): Boolean {
        return true
    }

    fun isNextEnableLoadMore(): Boolean {
        return true
    }

    override fun getContentView() = getViewBinding().root
    override fun getTitleBarTextRes() = R.string.book_wodehuancun
    override fun isShowTitleBar() = true
    override fun isShowTitleBarBack() = true

    class LayoutInflaterProvider2(private val fragment: Fragment) : () -> LayoutInflater {
        override fun invoke(): LayoutInflater {
            return fragment.layoutInflater
        }
    }

    /**
     * A static helper that takes the fragment explicitly, so the refresh action and the listener
     * can both call it with the same instance.
     */
    companion object {
        const val DEFAULT_INDEX = 0
        fun reloadBookList(download: FragmentBookDownload2) {
            // The pull indicator is stopped first, so it ends even when the layout check below
            // skips the rebuild.
            download.getViewBinding().swipeRefresh.finishRefresh()
            // Same guard as in FragmentBookDownload: no adapter change while the RecyclerView lays
            // out, and the refresh is dropped.
            if (download.getViewBinding().rvItems.isComputingLayout) return
            // No title rows here, only books in state order. Example: A paused, B downloading, C
            // finished gives [B, A, C].
            val items: MutableList<TableBook> = mutableListOf()
            val bookList = ReaderLazyHolder.downloadCore.getBooks()
            val downloading = bookList.filter { it.isDownloading() }
            items.addAll(downloading)
            val pause = bookList.filter { it.isPause() }
            items.addAll(pause)
            val wait = bookList.filter { it.isPending() }
            items.addAll(wait)
            val error = bookList.filter { it.isError() }
            items.addAll(error)
            val done = bookList.filter { it.isFinish() }
            if (done.isNotEmpty()) {
                items.addAll(done)
            }
            if (items.isEmpty()) {
                download.showLoadSirEmptyDefault()
            } else {
                // 刷新 - 成功
                download.getAdapter().submitList(items)
                download.showLoadSirSuccess()
            }
        }
    }

    //region [DownloadCallback2]
    private val listener = object : DownloadCallback2 {
        // Updates only the matching row with a payload, not the whole list. Example: total 120,
        // success 30, error 2 sends those three counts with updateChapter true.
        override fun onProgress(total: Int, success: Int, error: Int, bookId: String) {
            val defaultIndex = DEFAULT_INDEX
            val adapter = getAdapter()
            val currentList = adapter.currentList
            val idx = currentList.indexOfFirst { it.bookId == bookId }
            // indexOfFirst gives -1 for a book not in the list, which fails this range check, so
            // unknown books are ignored.
            if (idx in 0 until adapter.itemCount) {
                adapter.notifyItemChanged(
                    idx, bundleOf(
                        "totalChapter" to total,
                        "errorChapter" to error,
                        "successChapter" to success,
                        "updateChapter" to true
                    )
                )
            }
        }

        override fun onPaused(bookId: String) {
            val defaultIndex = DEFAULT_INDEX
            val adapter = getAdapter()
            // Start and pause only flip a row's running state through notifyDownloadChanged (false
            // here, true in onStarted), with no reload.
            adapter.notifyDownloadChanged(bookId, false)
        }

        override fun onStarted(bookId: String) {
            val defaultIndex = DEFAULT_INDEX
            val adapter = getAdapter()
            adapter.notifyDownloadChanged(bookId, true)
        }

        override fun onCompleted(bookId: String) {
            // Completion, removal and errors move a book to another group or out of the list, so
            // the whole list is rebuilt and reordered.
            reloadBookList(this@FragmentBookDownload2)
        }

        override fun onRemoved(bookId: String) {
            reloadBookList(this@FragmentBookDownload2)
        }

        override fun onError(bookId: String) {
            reloadBookList(this@FragmentBookDownload2)
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaches the listener while paused; onResume attaches it again, so only a resumed
        // fragment updates its rows.
        ReaderLazyHolder.downloadCore.setCallback(null)
    }

    override fun onResume() {
        super.onResume()
        ReaderLazyHolder.downloadCore.setCallback(listener)
    }
    //endregion
}
