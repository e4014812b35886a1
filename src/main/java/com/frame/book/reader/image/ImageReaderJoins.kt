package com.frame.book.reader.image

import com.brivotor.frame.data.entities.MeshBook
import com.frame.book.reader.openBook.OpenMeshBook
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.BookRecordData
import android.view.animation.Animation
import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.log.LogRegistry
import com.frame.log.TagLogger
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.dialog.ConfirmDialog
import com.frame.book.reader.pageLoader.BottomPage
import com.brivotor.frame.data.entities.BookSource
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.book.reader.mesh.BookStore
import com.frame.plank.ad.AppIdConfig
import com.frame.plank.ad.AdConfigData

/**
 * The comic reader's spellings of members that stand under other names: each hands on to the
 * one definition (OpenMeshBook's setters, MeshBook's id).
 */
var OpenMeshBook.meshBook: MeshBook
    get() = meshBook()
    set(value) { setMeshBook(value) }

var OpenMeshBook.bookSourceMainId: String
    get() = bookSourceMainId()
    set(value) { setBookSourceMainId(value) }

fun MeshBook.bookUUID(): String = bookUUID

/** The list adapter's row [position], as the comic list reads it. */
operator fun <T> MultiTypeAdapter<T>.get(position: Int): T = data[position]

/** Appends one row. */
fun <T> MultiTypeAdapter<T>.add(item: T) = addAll(listOf(item))

/** Inserts [list] before the row at [index]. */
fun <T> MultiTypeAdapter<T>.addAll(index: Int, list: List<T>) {
    data.addAll(index, list)
    notifyItemRangeInserted(index, list.size)
}

/** Takes out the row at [index]. */
fun <T> MultiTypeAdapter<T>.removeBatch(index: Int) {
    data.removeAt(index)
    notifyItemRemoved(index)
}

/** The page loader's values as the list view reads them (Java-style getters). */
fun ImagePageLoader.getOpenMeshBook(): OpenMeshBook = openMeshBook
fun ImagePageLoader.getBookRecord(): BookRecordData = bookRecord

/* The reader screen's spellings of CartoonView's members (ActivityImageReader). */
fun CartoonView.setPageLoader(loader: ImagePageLoader) {
    pageLoader = loader
}

fun CartoonView.getPageLoader(): ImagePageLoader = pageLoader

suspend fun CartoonView.loadChapterList(): List<TxtChapter> = copyChapterList()

fun CartoonView.prevChapter() = previousPage()

fun CartoonView.nextChapter() = nextPage()

fun CartoonView.skipToChapter(chapterPos: Int) = jumpToPage(chapterPos)

fun CartoonView.showError(message: String) = showMessage(message)

fun CartoonView.startLoad() = openChapter()

fun CartoonView.getPageStyle(): PageStyle = pageStyle

val CartoonView.chapterList: List<TxtChapter> get() = getChapterList()

val CartoonView.currentChapter: TxtChapter? get() = getCurrentChapter()

var CartoonView.onChapterCount: ((Int) -> Unit)?
    get() = chapterCountListener
    set(value) { chapterCountListener = value }

var CartoonView.settingListener: ((PageStyle) -> Unit)?
    get() = pageStyleListener
    set(value) { pageStyleListener = value }

fun CartoonView.setOnChapterChange(listener: PositionListener) = setPositionListener(listener)

/** A tap on the list calls [block]; the menu starts hidden, as the screen lays it out. */
fun CartoonView.setOnMenuClick(block: () -> Unit) = setCenterMenuListener(object : CenterMenuListener() {
    override fun invoke() = block()
    override fun onCenterMenuVisibilityChange(visible: Boolean) = Unit
})

/* ReaderKit is ReaderLazyHolder: the open book's id and name, the menus' animations. */
var ReaderLazyHolder.bookId: String
    get() = currentBookId
    set(value) { currentBookId = value }

var ReaderLazyHolder.bookName: String
    get() = currentBookName
    set(value) { currentBookName = value }

fun ReaderLazyHolder.topMenuIn(): Animation = topInAnim
fun ReaderLazyHolder.topMenuOut(): Animation = topOutAnim
fun ReaderLazyHolder.bottomMenuIn(): Animation = bottomInAnim
fun ReaderLazyHolder.bottomMenuOut(): Animation = bottomOutAnim

/* LogHub is LogRegistry: the reader's lines go to the source-book log, the ad lines to the ad log. */
fun LogRegistry.readerLogger(): TagLogger = meshBookLogger
fun LogRegistry.adLogger(): TagLogger = admobLogger
fun LogRegistry.getAdmobLogger(): TagLogger = admobLogger
fun TagLogger.log(message: String) = info(message)

/* AppStore is PlankCacheConfig: night mode (the dark theme) and the add-to-shelf reminder. */
var PlankCacheConfig.nightMode: Boolean?
    get() = darkTheme
    set(value) { darkTheme = value }

fun PlankCacheConfig.store() = sp
fun PlankCacheConfig.nightModeKey(): String = darkThemeKey
fun PlankCacheConfig.settings(): PlankCacheConfig = this
fun PlankCacheConfig.getAddBookRemind(): Boolean = displayType?.addBookRemind == true

/* The confirm dialog's fields as the comic screen names them. */
var ConfirmDialog.content: String
    get() = message
    set(value) { message = value }

var ConfirmDialog.onCancel: (() -> Unit)?
    get() = onCancelCallback
    set(value) { onCancelCallback = value }

var ConfirmDialog.onConfirm: (() -> Unit)?
    get() = onConfirmCallback
    set(value) { onConfirmCallback = value }

/** The footer's chapter progress ("3/20"). */
fun BottomPage.setProgressText(text: String) = updatePercent(text)

/* Java-style getters the screen and the catalogue call on Kotlin properties. */
fun OpenMeshBook.getInBookStore(): Boolean = inBookStore
fun BookSource.getBookSourceMainId(): String = bookSourceMainId
fun BookMeshManager.getReaderCore(): BookStore = readerCore
fun AdConfigData.getConfig(): AppIdConfig? = config
val AppIdConfig.isOpenImageAd: Boolean get() = isOpenImageAd()

/** The book's last read chapter title, as the loader reads it. */
fun OpenMeshBook.get_lastReadChapter(): String? = _lastReadChapter

/** The chapter being read. */
val CartoonView.chapterPos: Int get() = getChapterPos()
