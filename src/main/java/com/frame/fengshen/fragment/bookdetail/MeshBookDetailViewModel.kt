/*
 * Holds the state of a book detail screen for the book in meshBook and switches that book to
 * another book source. changeBookSource finds the saved search row and source by main id. It then
 * applies them here, or passes them to a caller's callback when the source type changes.
 * applyBookSource fills in missing book info and then calls setBookSource. setBookSource publishes
 * the source, the book and a chapter url into state flows, where UiState.state 1 marks loaded data
 * and 2 a failed table-of-contents lookup. Mutable flows stay internal or private, and read-only
 * views are exposed.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.FragmentLauncher
import kotlinx.coroutines.launch
import com.frame.book.page.meshstore.BookChapterHelper
import com.frame.book.page.search.FilmSearchStore
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.fengshen.bean.BookDetailData
import com.frame.log.LogRegistry
import com.frame.plank.bean.BookSayItemData
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookInfo
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.webBook.WebBook
import app.util.ToastManager
import app.util2.AppServices
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class MeshBookDetailViewModel : ViewModel() {

    /**
     * Name, author and id below are read from this; while it is null they are empty strings, so a
     * search by name and author would use empty keys.
     */
    public var meshBook: OpenMeshBook? = null
    public var isRefreshing = false
    /**
     * setBookSource sets this to true before it starts its coroutines; nothing in this class sets
     * it back to false.
     */
    public var isSourceSwitching = false

    var detailJob: Job? = null

    internal val bookInfoState = MutableStateFlow<UiState<BookInfo>>(UiState())
    val bookInfo = bookInfoState.asStateFlow()

    internal val searchBookState = MutableStateFlow<UiState<BookSource>>(UiState())
    val searchBook = searchBookState.asStateFlow()

    private val bookState = MutableStateFlow<UiState<MeshBook>>(UiState())
    val book = bookState.asStateFlow()

    internal val sourceState = MutableStateFlow<UiState<BookSource>>(UiState())
    val source = sourceState.asStateFlow()

    /**
     * The lazy holders are read at construction by the public SharedFlow fields, so both flows
     * exist as soon as the view model does.
     */
    private val bookSayFlowLazy = lazy { FragmentLauncher.newSharedFlow<List<BookSayItemData>>() }
    internal val bookSayFlow get() = bookSayFlowLazy.value
    val bookSayItems: SharedFlow<List<BookSayItemData>> = bookSayFlowLazy.value.asSharedFlow()

    private val bookDetailFlowLazy = lazy { FragmentLauncher.newSharedFlow<List<BookDetailData>>() }
    internal val bookDetailFlow get() = bookDetailFlowLazy.value
    val bookDetailItems: SharedFlow<List<BookDetailData>> = bookDetailFlowLazy.value.asSharedFlow()

    /**
     * Starts as an empty string rather than null, so the emptiness check in setBookSource treats
     * the initial value and a reset alike.
     */
    internal val chapterUrlState = MutableStateFlow<UiState<String>>(UiState(""))
    val chapterUrl = chapterUrlState.asStateFlow()

    internal val chapterTitleState = MutableStateFlow<UiState<String>>(UiState(""))

    val chapterTitle = chapterTitleState.asStateFlow()

    /**
     * Bound to viewModelScope; onCleared cancels its pending search.
     */
    internal val searchModel = lazy {
        FilmSearchStore(viewModelScope)
    }
    internal val meshStoreModel = lazy { BookChapterHelper(viewModelScope) }

    var lastMessage: String = ""
    /**
     * When false, setBookSource still publishes the book but skips loading the table of contents
     * and only logs.
     */
    var canUpdateToc: Boolean = true

    val bookAuthor: String
        get() = this.meshBook?.bookAuthor() ?: ""

    val bookName: String
        get() = this.meshBook?.bookName() ?: ""

    val bookId: String
        get() = this.meshBook?.bookId() ?: ""

    fun changeBookSource(
        bookSourceMainId: String,
        changeBookSourceType: ((SearchBook, BookSource) -> Unit)? = null
    ): ScopedJob<*> {
        return ScopedJob.Factory.create(viewModelScope) {
            // 获取新书源信息
            if (bookSourceMainId.isEmpty()) {
                throw RuntimeException("换源失败")
            }
            val searchBook =
                appDb.searchBookDao.getSearchBook(bookName, bookAuthor, bookSourceMainId)
            if (searchBook == null) {
                ToastManager.getInstance().showToast(0, "换源失败，未找到书籍信息")
                return@create
            }
            val source = appDb.bookSourceDao.getBookSourceByMainId(searchBook.bookSourceMainId)
            if (source == null) {
                ToastManager.getInstance().showToast(0, "换源失败，未找到书源数据")
                return@create
            }
            // Without a callback the source is applied here. With one, it is applied here only
            // when a source is already published and has the same bookSourceType. For example, old
            // type 0 and new type 1 goes to the callback on the IO dispatcher instead, as does the
            // case where no source is published yet.
            if (changeBookSourceType == null) {
                applyBookSource(searchBook, source, false)
            } else {
                val oldSource = sourceState.value.value
                if (oldSource != null && source.bookSourceType == oldSource.bookSourceType) {
                    applyBookSource(searchBook, source, false)
                } else {
                    withContext(Dispatchers.IO) {
                        changeBookSourceType(searchBook, source)
                    }
                }
            }
        }
    }

    fun applyBookSource(
        searchBook: SearchBook,
        source: BookSource,
        updateBookTypeInBookStore: Boolean
    ) {
        ScopedJob.Factory.create(viewModelScope) {
            // An empty tocUrl means the search row lacks details, so book info is fetched first,
            // before setBookSource uses the book.
            val book = searchBook.toBook()
            if (StringUtils.isEmpty(book.tocUrl)) {
                WebBook.getBookInfoAwait(this, source, book, true)
            }
            setBookSource(book, source)
            // The shelf entry, keyed by the uuid of name and author, changes type only when the
            // flag is true and the book is on the shelf; changeBookSource always passes false.
            if (updateBookTypeInBookStore && AppServices.getMeshBookService()
                    .inBookShelf(MeshBook.bookUUID(searchBook.name, searchBook.author))
            ) {
                AppServices.getMeshBookService().changeBookType(MeshBook.bookUUID(searchBook.name, searchBook.author), source.bookSourceType)
            }
        }
    }

    val chapterTitleText: String
        get() {
            // Gives the title only when its state is 1; while it is loading or failed, this yields
            // an empty string.
            val title = this.chapterTitle.value
            return title.let {
                if (title.state == 1) {
                    title.value ?: ""
                } else ""
            }
        }

    fun getSearchModel(): FilmSearchStore {
        return searchModel.value
    }

    internal fun logMessage(message: String) {
        LogRegistry.meshBookLogger.verbose("[MeshBookDetailViewModel]${message}")
    }

    override fun onCleared() {
        super.onCleared()
        getSearchModel().cancelSearch()
    }

    fun setBookSource(book: MeshBook, source: BookSource) {
        // Index sources return at once: no state is published and isSourceSwitching is left
        // unchanged.
        if (source.isIndexSource()) {
            return
        }
        // A book made from a search row carries no id yet: it is the id of its name and author.
        if (book.bookUUID.isEmpty()) book.bookUUID = MeshBook.bookUUID(book.name, book.author)
        isSourceSwitching = true
        viewModelScope.launch {
            // Publishing the source first lets changeBookSource compare later switches against it.
            // The loaded BookInfo is copied with the new main id and stored; if none is loaded
            // yet, nothing is written.
            sourceState.value = UiState(source).apply { state = 1 }
            val updateBookInfo = bookInfoState.value.value?.copy(
                bookSourceMainId = source.bookSourceMainId
            )
            if (updateBookInfo != null) {
                appDb.bookInfoDao.insert(updateBookInfo)
            }
        }
        viewModelScope.launch {
            // Reset to empty so a url from the previous source does not linger; only a non-empty
            // prefetch result is published with state 1.
            chapterUrlState.value = UiState("")
            val chapterUrl = BookMeshManager.readerCore.prefetchChapters(
                this,
                Dispatchers.IO,
                book.bookUUID,
                source.bookSourceMainId
            )
            if (chapterUrl.isNotEmpty()) {
                chapterUrlState.value = UiState(chapterUrl).apply { state = 1 }
            }
        }
        loadCurrentReadChapterTitle(source)
        viewModelScope.launch {
            // The same fill-in as in applyBookSource, so a book passed straight to setBookSource
            // also gets its info before it is published.
            if (StringUtils.isEmpty(book.tocUrl)) {
                WebBook.getBookInfoAwait(this, source, book, true)
            }
            viewModelScope.launch {
                bookState.value = UiState<MeshBook>(book).apply { state = 1 }
            }
            if (canUpdateToc) {
                // On an empty toc url the failure is logged, and state 2 is set only if no chapter
                // url is known yet, so a url from the prefetch above is kept. A non-empty toc url
                // replaces the current url with state 1.
                meshStoreModel.value.loadBook(book, source, false) { tocUrl ->
                    if (StringUtils.isEmpty(tocUrl)) {
                        logMessage("书名[${book.name}],作者[${book.author}],书源[${book.bookSourceMainId}],章节目录获取失败")
                        if (StringUtils.isEmpty(chapterUrlState.value.value ?: "")) {
                            viewModelScope.launch {
                                chapterUrlState.value = UiState<String>().apply { state = 2 }
                            }
                        }
                    } else {
                        logMessage("书名[${book.name}],作者[${book.author}],书源[${book.bookSourceMainId}],章节目录获取成功")
                        viewModelScope.launch {
                            chapterUrlState.value = UiState(tocUrl).apply { state = 1 }
                        }
                    }
                }
            } else {
                logMessage("书名[${book.name}],作者[${book.author}],书源[${book.bookSourceMainId}],禁止更新目录")
            }
        }
    }
}
