/*
 * Extension members that give the comic reader's code other names for existing members. Each
 * getter, setter or function passes straight on to one property or method of a type such as
 * OpenMeshBook, CartoonView, ReaderLazyHolder, PlankCacheConfig, NiceDialogFragment,
 * ReadSettingManager or ReaderFlags. Several names lead to the same member, so writing through one
 * of them changes what the others read. Only a few add steps of their own: the adapter's insert
 * and remove tell the view which range changed, a new brightness is written to preferences as well
 * as memory, and item listeners are wrapped so they accept any row.
 */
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

/**
 * Both directions call OpenMeshBook's accessor methods rather than touching a field.
 */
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
    // An index equal to data.size appends at the end; a larger one throws
    // IndexOutOfBoundsException from the list.
    data.addAll(index, list)
    // Only the inserted range is reported, so RecyclerView updates just those rows. For example, 3
    // rows inserted at index 5 become rows 5 to 7, and the old row 5 moves to 8.
    notifyItemRangeInserted(index, list.size)
}

/** Takes out the row at [index]. */
fun <T> MultiTypeAdapter<T>.removeBatch(index: Int) {
    // The row is removed from the data before the notice, so the adapter's count already matches
    // when RecyclerView asks for it.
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

/**
 * This must be called from a coroutine, because copyChapterList suspends.
 */
suspend fun CartoonView.loadChapterList(): List<TxtChapter> = copyChapterList()

/**
 * prevChapter, nextChapter and skipToChapter map onto CartoonView's previousPage, nextPage and
 * jumpToPage.
 */
fun CartoonView.prevChapter() = previousPage()

fun CartoonView.nextChapter() = nextPage()

fun CartoonView.skipToChapter(chapterPos: Int) = jumpToPage(chapterPos)

fun CartoonView.showError(message: String) = showMessage(message)

/**
 * startLoad and reload both call openChapter, so starting and reloading do the same work.
 */
fun CartoonView.startLoad() = openChapter()

fun CartoonView.getPageStyle(): PageStyle = pageStyle

val CartoonView.chapterList: List<TxtChapter> get() = getChapterList()

/**
 * Nullable, so callers must handle there being no current chapter.
 */
val CartoonView.currentChapter: TxtChapter? get() = getCurrentChapter()

/**
 * Reads and writes go straight through to chapterCountListener, null included.
 */
var CartoonView.onChapterCount: ((Int) -> Unit)?
    get() = chapterCountListener
    set(value) { chapterCountListener = value }

var CartoonView.settingListener: ((PageStyle) -> Unit)?
    get() = pageStyleListener
    set(value) { pageStyleListener = value }

/**
 * The listener receives the chapter count and then the current chapter.
 */
fun CartoonView.setOnChapterChange(listener: PositionListener) = setPositionListener(listener)

/** A tap on the list calls [block]; the menu starts hidden, as the screen lays it out. */
fun CartoonView.setOnMenuClick(block: () -> Unit) = setCenterMenuListener(object : CenterMenuListener() {
    // Every tap on the list runs block.
    override fun invoke() = block()
    // Visibility changes are ignored, so the screen keeps its own record of whether the menu is
    // shown.
    override fun onCenterMenuVisibilityChange(visible: Boolean) = Unit
})

/* ReaderKit is ReaderLazyHolder: the open book's id and name, the menus' animations. */
var ReaderLazyHolder.bookId: String
    get() = currentBookId
    set(value) { currentBookId = value }

var ReaderLazyHolder.bookName: String
    get() = currentBookName
    set(value) { currentBookName = value }

/**
 * The top and bottom, in and out animations of the menu bars, taken from the holder.
 */
fun ReaderLazyHolder.topMenuIn(): Animation = topInAnim
fun ReaderLazyHolder.topMenuOut(): Animation = topOutAnim
fun ReaderLazyHolder.bottomMenuIn(): Animation = bottomInAnim
fun ReaderLazyHolder.bottomMenuOut(): Animation = bottomOutAnim

/* LogHub is LogRegistry: the reader's lines go to the source-book log, the ad lines to the ad log. */
fun LogRegistry.readerLogger(): TagLogger = meshBookLogger
/**
 * adLogger and getAdmobLogger hand back the same admob logger.
 */
fun LogRegistry.adLogger(): TagLogger = admobLogger
fun LogRegistry.getAdmobLogger(): TagLogger = admobLogger
/**
 * Writes at info level.
 */
fun TagLogger.log(message: String) = info(message)

/* AppStore is PlankCacheConfig: night mode (the dark theme) and the add-to-shelf reminder. */
var PlankCacheConfig.nightMode: Boolean?
    get() = darkTheme
    set(value) { darkTheme = value }

/**
 * store gives the preference store, and nightModeKey gives the key that darkTheme is kept under.
 */
fun PlankCacheConfig.store() = sp
fun PlankCacheConfig.nightModeKey(): String = darkThemeKey
/**
 * Returns the receiver itself, so config.settings().x reads the same object as config.x.
 */
fun PlankCacheConfig.settings(): PlankCacheConfig = this
/**
 * False when displayType is null or its addBookRemind is not true; a null displayType, for
 * example, means no reminder.
 */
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
/**
 * Nullable: an AdConfigData without a config gives null.
 */
fun AdConfigData.getConfig(): AppIdConfig? = config
val AppIdConfig.isOpenImageAd: Boolean get() = isOpenImageAd()

/** The book's last read chapter title, as the loader reads it. */
fun OpenMeshBook.get_lastReadChapter(): String? = _lastReadChapter

/** The chapter being read. */
val CartoonView.chapterPos: Int get() = getChapterPos()

/* The settings sheet's spellings (BindImageSettingsAction and the dialogs it opens). */

/* NiceDialogFragment: the binding class, its name (the dialog's tag), the config, bind and dismiss callbacks. */
var <VB : androidx.viewbinding.ViewBinding> com.dorvilin.ui.dialog.NiceDialogFragment<VB>.viewBindingClass: Class<VB>?
    get() = bindingClass
    set(value) { bindingClass = value }

/**
 * viewClazz and viewBindingClass are one value; both read and write bindingClass.
 */
var <VB : androidx.viewbinding.ViewBinding> com.dorvilin.ui.dialog.NiceDialogFragment<VB>.viewClazz: Class<VB>?
    get() = bindingClass
    set(value) { bindingClass = value }

/**
 * dialogTag and bindingName both stand for bindingClassName, the name the dialog is shown under.
 */
var com.dorvilin.ui.dialog.NiceDialogFragment<*>.dialogTag: String?
    get() = bindingClassName
    set(value) { bindingClassName = value }

var com.dorvilin.ui.dialog.NiceDialogFragment<*>.bindingName: String?
    get() = bindingClassName
    set(value) { bindingClassName = value }

/**
 * config and setConfig both hand the block to configure.
 */
fun com.dorvilin.ui.dialog.NiceDialogFragment<*>.config(block: (com.dorvilin.ui.dialog.NiceDialogConfig) -> Unit) = configure(block)

fun com.dorvilin.ui.dialog.NiceDialogFragment<*>.setConfig(block: (com.dorvilin.ui.dialog.NiceDialogConfig) -> Unit) = configure(block)

var <VB : androidx.viewbinding.ViewBinding> com.dorvilin.ui.dialog.NiceDialogFragment<VB>.onBind: ((VB, com.dorvilin.ui.dialog.NiceDialogFragment<VB>) -> Unit)?
    get() = bindingCallback
    set(value) { bindingCallback = value }

/**
 * This is the same callback as onBind, so whichever is set last is kept.
 */
fun <VB : androidx.viewbinding.ViewBinding> com.dorvilin.ui.dialog.NiceDialogFragment<VB>.setInitializer(block: (VB, com.dorvilin.ui.dialog.NiceDialogFragment<VB>) -> Unit) {
    bindingCallback = block
}

/**
 * The dismiss callback passes a NiceDialogFragment<*>; the unchecked cast back to VB holds because
 * the callback is set on this same dialog.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : androidx.viewbinding.ViewBinding> com.dorvilin.ui.dialog.NiceDialogFragment<VB>.setOnDismiss(block: (com.dorvilin.ui.dialog.NiceDialogFragment<VB>) -> Unit) =
    setDismissCallback { block(it as com.dorvilin.ui.dialog.NiceDialogFragment<VB>) }

fun com.dorvilin.ui.dialog.NiceDialogFragment<*>.show(activity: com.dorvilin.base.frame.activity.ActivityFrame) = showInActivity(activity)

fun com.dorvilin.ui.dialog.NiceDialogConfig.setShowBottom(value: Boolean) { showBottom = value }
fun com.dorvilin.ui.dialog.NiceDialogConfig.setDimAmount(value: Float) { dimAmount = value }

/** The settings sheet's owner, as the screen names it. */
val PageStyleApplier.activity: ActivityImageReader get() = reader

/* The brightness button's colour is its text colour, as in the text reader's sheet. */
fun com.dorvilin.ui.textview.RoundButton.setButtonColor(color: Int) = setNormalTextColor(color)
/**
 * setButtonColor and setNormalColor both set only the normal text colour.
 */
fun com.dorvilin.ui.textview.RoundButton.setNormalColor(color: Int) = setNormalTextColor(color)

/* ReadSettingManager's brightness and mode, with Java-style accessors; a new brightness is stored. */
fun com.frame.book.reader.manager.ReadSettingManager.getBrightnessMode(): Int = brightnessModel
fun com.frame.book.reader.manager.ReadSettingManager.getBrightness(): Int = brightness
fun com.frame.book.reader.manager.ReadSettingManager.setBrightness(value: Int) {
    // The value is stored in preferences under brightnessKey as well as in memory, so it outlives
    // this object.
    sp.putInt(value, brightnessKey)
    brightness = value
}

/* The one-shot "close the style dialog after the next style" flag, under the names the comic dialogs use. */
fun flags.ReaderFlags.isDismissOnApply(): Boolean = dismissAfterSelect
/**
 * All six accessors read or write the one dismissAfterSelect flag. Setting any of them, for
 * example setForceApply(true), makes isDismissOnApply and isDismissPending true as well.
 */
fun flags.ReaderFlags.setDismissOnApply(value: Boolean) { dismissAfterSelect = value }
fun flags.ReaderFlags.isDismissPending(): Boolean = dismissAfterSelect
fun flags.ReaderFlags.setDismissPending(value: Boolean) { dismissAfterSelect = value }
fun flags.ReaderFlags.isForceApply(): Boolean = dismissAfterSelect
fun flags.ReaderFlags.setForceApply(value: Boolean) { dismissAfterSelect = value }

/* PageStyle's flags and picture file as the style rows read them. */
fun PageStyle.isInner(): Boolean = isInner
fun PageStyle.isVip(): Boolean = isVip
/**
 * getPicBackgroundFile is called on every read.
 */
val PageStyle.picBackgroundFile: java.io.File get() = getPicBackgroundFile()

/** A style picked in a dialog goes onto the pages. */
fun CartoonView.setPageStyle(style: PageStyle) = applyPageStyle(style)

/* The style dialog's lists: the solid colours and the textures. */
fun com.frame.book.reader.pageStyle.PageStyleRepository.colorStyles(): List<PageStyle> = colorBackgroundStyles()
fun com.frame.book.reader.pageStyle.PageStyleRepository.textureStyles(): List<PageStyle> = textureBackgroundStyles()

/** PageStyleHelper's adapters are made on first use; the dialog reads them as `.value`. */
val <T> MultiTypeAdapter<T>.value: MultiTypeAdapter<T> get() = this

/** The comic dialogs' listeners take any row (each casts it to a PageStyle). */
fun <T> com.dorvilin.ui.adapter.multi.BaseItemProvider<T>.setOnItemClickListener(
    listener: com.dorvilin.ui.adapter.multi.OnItemClickListener<Any>
): com.dorvilin.ui.adapter.multi.BaseItemProvider<T> =
    setOnItemClickListener(com.dorvilin.ui.adapter.multi.OnItemClickListener<T> { position, item -> listener.onItemClick(position, item as Any) })

/* The page loader's log and catalogue order, as its helpers name them. */
fun ImagePageLoader.logMessage(message: String) = ImagePageLoader.logMessage(message)
/**
 * Reads the loader's isReversed.
 */
val ImagePageLoader.isReverseOrder: Boolean get() = isReversed

/* The sheet's helpers under the names the screen and the sheet use. */
typealias BrightnessSeekChangeListener = ImageBrightnessSeekListener
/**
 * These are aliases only: each name is the same type, with the same constructors and members.
 */
typealias ImageBackgroundItemClickListener = ImageSettingStyleClickListener
typealias SettingMoreHelper = ReaderHolder
typealias AddPageStyleClickListener = RequestLoginClickAction

/* The user centre's VIP gate as the style lists call it: the sign-in check, then the given step (as in the text reader). */
val com.frame.plank.router.mine.IUserCenterService.isVip: Boolean get() = isVip()
/**
 * Goes straight to checkUserCondition, so callers that let VIP users skip the gate test isVip
 * first, as ThemeItemClickListener does.
 */
fun com.frame.plank.router.mine.IUserCenterService.showVipDialog(activity: com.dorvilin.base.frame.activity.ActivityFrame, callback: () -> Unit) =
    checkUserCondition(activity, callback)
/**
 * Runs the same step as showVipDialog, with the same activity and callback.
 */
fun com.frame.plank.router.mine.IUserCenterService.checkVipWithDialog(activity: com.dorvilin.base.frame.activity.ActivityFrame, tip: String?, callback: () -> Unit) =
    checkUserCondition(activity, callback)

/** The chapter list kept for a book and source (the loader's saveChapterList). */
suspend fun BookStore.cacheChapterInfo(bookName: String, bookAuthor: String, sourceId: String, list: List<com.frame.book.reader.entity.BookChapterData>) =
    saveChapterList(bookName, bookAuthor, sourceId, list)

/** Loads the comic's chapters and pages again. */
fun CartoonView.reload() = openChapter()
