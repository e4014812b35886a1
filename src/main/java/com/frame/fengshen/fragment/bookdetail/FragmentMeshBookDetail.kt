/*
 * Shows one mesh book's detail page. The book comes from the fragment arguments into the view
 * model, and the load starts only once the page is first visible and the book has a name and
 * author. The view model's flows are each collected in their own coroutine and handed to collector
 * classes that fill the UI. Click handlers either route to other pages or launch open and
 * add-to-shelf actions. Shelf state lives in updateAddBookButton, which also sets
 * viewModel.isRefreshing, and openMeshBook later passes that flag on as inBookStore.
 */
package com.frame.fengshen.fragment.bookdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.FragmentLauncher
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.R
import com.frame.book.reader.manager.DebugTimer
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.fengshen.databinding.FengshenFragmentMeshbookDetailBinding
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreProvider
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreTitle
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreTitleProvider
import com.frame.log.LogRegistry
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.BookInfo
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.bookType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.callback.Callback
import app.router.RouteRequest
import app.util2.AppServices
import com.frame.plank.widget.TitleBar
import app.util.ToastManager
import viewbinding.ViewBindings2
import android.view.LayoutInflater
import text.StringUtils
import viewext.hide
import app.util3.ViewUtils
import viewext.show

@Route(path = "/fengshen/fragment_meshbook_detail")
class FragmentMeshBookDetail : FragmentCommon() {
    /**
     * The binding is inflated lazily with the LayoutInflater of requireContext, so its first use
     * must come after the fragment is attached.
     */
    internal val binding by FragmentBindingLazy(FengshenFragmentMeshbookDetailBinding::class) { LayoutInflater.from(requireContext()) }
    internal val viewBinding get() = binding

    internal val viewModel by viewModels<MeshBookDetailViewModel>()

    /**
     * Built on first use with two row types: BookScoreTitle headers and BookSayItemData entries,
     * each drawn by its own provider.
     */
    internal val adapter by lazy {
        val adapter = MultiTypeAdapter<Any>()
        // The title row's send button opens the rating page for this book once the user check
        // passes, as on the read-finish page (it opened the score list, the "more" entry's page).
        adapter.register(BookScoreTitle::class.java, BookScoreTitleProvider(this) {
            CheckLoginThenAddToShelf(this).invoke()
        })
        adapter.register(BookSayItemData::class.java, BookScoreProvider(this))
        adapter
    }

    /**
     * This one object serves two roles: getTitleBar returns it, and showLoadSirEmpty hides its
     * ivGengDuo view.
     */
    internal val statePresenter by lazy {
        BookDetailTitleBar(TitleBarConfigurator(this))
    }

    override fun onFirstUserVisible() = onPageShown()

    /**
     * This method is also the reload listener, so a retry from the error view repeats both checks
     * before it loads again.
     */
    fun onPageShown() {
        // Resetting lastLogTime to zero makes the DebugTimer timings count from this log line.
        DebugTimer.lastLogTime = 0L
        DebugTimer.log("打开书籍详情页")
        val meshBook = viewModel.meshBook
        // With no book in the arguments, there is nothing to load, so the default error view is
        // shown instead.
        if (meshBook == null) {
            showLoadSirErrorDefault()
            return
        }
        // A book without a name or an author is treated the same as a missing book.
        if (StringUtils.isEmpty(meshBook.bookName())
            || StringUtils.isEmpty(meshBook.bookAuthor())
        ) {
            showLoadSirErrorDefault()
            return
        }

        // 加载详情
        lifecycleScope.tryLaunch {
            // The load runs through tryLaunch in lifecycleScope, so it ends when the fragment's
            // lifecycle does.
            LoadDetailCoroutine()
        }
    }

    /**
     * The load-state overlays cover only nsvContent. The title bar stays usable.
     */
    override fun getLoadSirView(): Any {
        return binding.nsvContent
    }

    override fun getReloadListener(): Callback.OnReloadListener {
        return Callback.OnReloadListener { onPageShown() }
    }

    override fun getTitleBar(): ViewBindings2 {
        return statePresenter
    }

    override fun onInitEvent() {
        // After a record is saved, the button state is read again from the shelf service. Passing
        // false means no forced state.
        LiveEventBus.get(app.event.EventSaveRecordSuccess::class.java)
            .observe(this) { updateAddBookButton(false) }

        FragmentLauncher.launch(this) {
            // The books recommended beside this one.
            viewModel.bookDetailItems.collect(RecommendBooksCollector(this@FragmentMeshBookDetail))
        }

        FragmentLauncher.launch(this) {
            // The items are copied into a mutable list before the collector receives them.
            viewModel.bookSayItems.collect { items -> BookScoreCollector(this@FragmentMeshBookDetail).emit(items.toMutableList()) }
        }

        FragmentLauncher.launch(this) {
            // Each new book value refreshes the shelf button first, then reaches
            // MeshBookCollector.
            viewModel.book.collect { updateAddBookButton(false); MeshBookCollector(this@FragmentMeshBookDetail).emit(it) }
        }

        FragmentLauncher.launch(this) {
            viewModel.chapterTitle.collect(CurrentChapterTitleCollector(this@FragmentMeshBookDetail))
        }

        FragmentLauncher.launch(this) {
            viewModel.chapterUrl.collect(LastChapterTitleCollector(this@FragmentMeshBookDetail))
        }

        FragmentLauncher.launch(this) {
            viewModel.source.collect(BookSourceCollector(this@FragmentMeshBookDetail))
        }
    }

    override fun onInitViewClick() {
        ViewUtils.setDelayedClickListener(binding.tvMoreBookScore) {
            val bookId = viewModel.bookId
            val target = RouteRequest.fromUri("/plank/bind_fragment")
            target.withString("KEY_FRAGMENT", "/fengshen/fragment_mesh_book_score_list")
            target.withInt(Int.MIN_VALUE, "KEY_EXTRA")
            target.withString("bookUUID", bookId)
            target.navigateAsync(activity, null)
        }

        ViewUtils.setDelayedClickListener(binding.tvBookAuthor) {
            val route = AppServices.buildBookSearchRoute()
            route.withString("keyword", viewModel.bookAuthor)
            route.navigateAsync(activity, null)
        }

        ViewUtils.setDelayedClickListener(binding.cardChangeBookSource) {
            // If no source has loaded yet, an empty main id is passed to the change-source route.
            val bookSourceMainId = viewModel.source.value.value?.bookSourceMainId ?: ""
            val bookSearch = AppServices.buildChangeSourceRoute(
                viewModel.bookName,
                viewModel.bookAuthor,
                bookSourceMainId
            )

            // The source chosen there is applied by the detail's change-source handler (the
            // returned id; the page only reloaded before and kept its source).
            bookSearch.navigateAsync(activity, com.book.find.page.home.ItemSelectedHandler(this, 4))
        }

        ViewUtils.setDelayedClickListener(binding.llMulu) {
            // The catalog needs the loaded book. Until the book flow has a value, the user gets a
            // toast and nothing opens.
            val meshBook = viewModel.book.value.value
            if (meshBook == null) {
                val msg = i0_2.d("书籍信息错误")
                ToastManager.getInstance().showToast(0, msg)
                return@setDelayedClickListener
            }

            val route = RouteRequest.fromUri("/plank/bind_fragment")
            route.withString("KEY_FRAGMENT", "/fengshen/fragment_mesh_book_mulu")
            route.withInt(Int.MIN_VALUE, "KEY_EXTRA")
            route.putParcelable("KEY_BOOK", OpenMeshBook(meshBook))
            // Coming back from the catalog re-reads the shelf state, since the user may have added
            // the book there.
            route.navigateAsync(activity) { updateAddBookButton(false) }
        }

        ViewUtils.setDelayedClickListener(binding.llCurrentReadChapterTitle) {
            lifecycleScope.tryLaunch {
                OpenBookAction(this@FragmentMeshBookDetail)()
            }
        }

        ViewUtils.setDelayedClickListener(binding.llLastChapterTitle) {
            // 打开书籍
            lifecycleScope.tryLaunch {
                OpenBookWithTokenAction(this@FragmentMeshBookDetail)()
            }
        }

        ViewUtils.setDelayedClickListener(binding.rbToReadBook) {
            lifecycleScope.tryLaunch {
                OpenBookRetryAction(this@FragmentMeshBookDetail)()
            }
        }

        ViewUtils.setDelayedClickListener(binding.llAddBook) {
            lifecycleScope.tryLaunch {
                AddBookCoroutine(this@FragmentMeshBookDetail).invoke(this)
            }
        }

        ViewUtils.setDelayedClickListener(binding.llSearch) {
            // 书籍搜索
            val route = RouteRequest.fromUri("/book/BookSearch")
            route.withInt(Int.MIN_VALUE, "KEY_EXTRA")
            route.withString("channel", "1")
            route.withString("keyword", viewModel.bookName)
            route.navigateAsync(activity, null)
        }
    }

    /**
     * This returns silently unless the book, the source and the book info have all loaded. A null
     * chapter becomes an empty chapter url.
     */
    private fun onReadBookClick(chapter: String?) {
        val meshBook = viewModel.book.value.value ?: return
        val bookSource = viewModel.source.value.value ?: return
        val bookInfo = viewModel.bookInfo.value.value ?: return
        openMeshBook(this, meshBook, bookSource, bookInfo, chapter ?: "")
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun readArguments(arguments: Bundle?) {
        // If KEY_BOOK is missing, meshBook stays null, and onPageShown then shows the error view.
        viewModel.meshBook = if (arguments?.containsKey("KEY_BOOK") == true) {
            arguments.getParcelable("KEY_BOOK")
        } else null
    }

    override fun showLoadSirEmpty(msg: ErrorConfig) {
        super.showLoadSirEmpty(msg)
        // In the empty state, the title bar's ivGengDuo view is hidden on top of the base
        // behaviour.
        hide(statePresenter.binding.ivGengDuo)
    }

    /**
     * Passing true forces the "already added" state without asking the service. Otherwise the
     * shelf service decides. For example, with clear false and the book not on the shelf, the
     * button is enabled and isRefreshing becomes false.
     */
    fun updateAddBookButton(clear: Boolean) {
        if (clear || AppServices.getMeshBookService()
                .inBookShelf(viewModel.bookId)
        ) {
            // 加入了书架
            binding.llAddBook.isEnabled = false
            binding.tvAddBook.text = getString(R.string.book_yijingtianjiadaoshujia)
            // isRefreshing follows the shelf state, and openMeshBook hands it to the reader as
            // inBookStore.
            viewModel.isRefreshing = true
        } else {
            // 没有加入书架
            binding.llAddBook.isEnabled = true
            binding.tvAddBook.text = getString(R.string.book_jiarushujia)
            viewModel.isRefreshing = false
        }
    }

    fun updateBookNameAndType() {
        val name = viewModel.bookInfo.value.value?.name ?: ""
        // The type comes from the loaded source and falls back to 0 when there is none, which
        // picks the plain-text branch. For type 2, the badge shows "图" and the name gets five
        // leading spaces.
        when (viewModel.source.value.value?.bookType ?: 0) {
            1 -> {
                // 语音
                show(binding.tvBookType)
                binding.tvBookType.text = "听"
                binding.tvBookName.text = "     $name"
            }

            2 -> {
                // 图片
                show(binding.tvBookType)
                binding.tvBookType.text = "图"
                binding.tvBookName.text = "     $name"
            }

            else -> {
                // 文字
                hide(binding.tvBookType)
                binding.tvBookName.text = name
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogRegistry.meshBookLogger.info("关闭书籍详情")
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * 从详情页打开书籍
         */
        fun openMeshBook(
            fragment: FragmentMeshBookDetail,
            meshBook: MeshBook,
            bookSource: BookSource,
            bookInfo: BookInfo,
            chapterUrl: String,
        ) {
            // The open request gets the source's type and main id, the given chapter url as the
            // last read chapter, and the cover from bookInfo. The shelf flag is taken from the
            // fragment's isRefreshing.
            val openBook = OpenMeshBook(meshBook)
            openBook.isFromDetail = true
            openBook.bookType = bookSource.bookType
            openBook.meshBook().bookSourceMainId = bookSource.bookSourceMainId
            openBook._lastReadChapter = chapterUrl
            openBook.coverUrl = bookInfo.coverUrl
            openBook.recordCheck = 2
            openBook.inBookStore = fragment.viewModel.isRefreshing

            // readMeshBook runs on the fragment's commonActivity. Its callback refreshes the shelf
            // button, because reading may have added the book to the shelf.
            val openBooker = OpenBook()
            openBooker.openBook = openBook
            openBooker.readMeshBook(fragment.commonActivity) {
                fragment.updateAddBookButton(false)
            }
        }
    }
}
