/*
 * Holds the state of the mesh book shelf screen: flags for which content kinds exist, a display
 * type read from the cache config, and shared flows that carry shelf, search and count data to the
 * UI. loadBookShelfList cancels any earlier load and starts either a wall or a list coroutine on
 * the view model scope, with an error handler for the same layout. The companion's loadStoreData
 * builds a BookStoreData from the book services and the database, sets the three has-flags, emits
 * to countFlow, and pairs the data with a string from MeshStoreBookStoreMd5Coroutine.
 * synchronizeAll syncs each service and may then start the chapter helper, which onCleared stops.
 */
package com.frame.book.page.meshstore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.FragmentLauncher
import com.frame.book.bean.BookStoreData
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.page.localstore.LocalBookFiles
import com.frame.book.page.meshstore.BookChapterHelper
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.bean.BookStoreGroupWrapper
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.litepal.LitePal
import app.util2.AppServices
import g5.ImportEvent

class MeshStoreViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * These three flags are set by loadStoreData on each load and stay false until the first load
     * finishes.
     */
    var hasWebBooks: Boolean = false
    var hasFilms: Boolean = false
    var hasLocalBooks: Boolean = false

    // region 获取全部内容管理类。（懒加载使用）
    private val contentManagerLazy: Lazy<BookChapterHelper> = lazy {
        BookChapterHelper(viewModelScope)
    }

    val contentManager: BookChapterHelper
        get() = contentManagerLazy.value
    /**
     * Holds the running shelf load, so that the next call to loadBookShelfList can cancel it.
     */
    private var loadJob: Job? = null

    // endregion

    // region 生命周期
    override fun onCleared() {
        super.onCleared()
        // Reading contentManager here creates the helper if nothing used it before, and then stops
        // it.
        contentManager.stopTask()
    }
    // endregion

    // region 书城配置内容。
    var pendingRefresh: Boolean = false
    val selectedNamesFlowLazy = lazy {
        MutableStateFlow(emptyList<String>())
    }
    val selectedNamesFlow: MutableStateFlow<List<String>>
        get() = selectedNamesFlowLazy.value
    /**
     * Read once, at construction. The wall/list choice, the count mode, the group cards and the
     * chapter check all read this field.
     */
    var displayType: BookStoreDisplayType = PlankCacheConfig.getDisplayType()
    private var keyword: String = ""

    init {
        // 更新客户端信息
        AppServices.getUserCenterService().updateClientInfo()
    }
    // endregion

    // region 书架-数据源
    val storeSourceLazy: Lazy<MutableSharedFlow<BookStoreData?>> = lazy { FragmentLauncher.newSharedFlow() }
    /**
     * Reading storeSourceLazy.value here forces the lazy to build its flow when the view model is
     * built, so this read-only view and the mutable flow are the same instance; the search and
     * shelf flows below work the same way.
     */
    val storeStateFlow: SharedFlow<BookStoreData?> = storeSourceLazy.value.asSharedFlow()

    // endregion

    // region 搜索-数据源
    private val searchFlowLazy: Lazy<MutableSharedFlow<BookStoreData>> = lazy {
        FragmentLauncher.newSharedFlow()
    }
    val searchStateFlow: SharedFlow<BookStoreData> = searchFlowLazy.value.asSharedFlow()

    // endregion

    // region 收藏夹-数据源
    val shelfFlowLazy: Lazy<MutableSharedFlow<BookStoreData?>> = lazy {
        FragmentLauncher.newSharedFlow()
    }
    val shelfStateFlow: SharedFlow<BookStoreData?> = shelfFlowLazy.value.asSharedFlow()
    // 已有内容类型（本地书籍、网络小说、电影）的数量
    val countFlowLazy = lazy {
        MutableStateFlow(0)
    }
    /**
     * As a state flow it keeps the last count and skips an emit equal to the current value;
     * loadStoreData sends 0 to 3 in one mode and 0 in the other.
     */
    val countFlow: MutableStateFlow<Int>
        get() = countFlowLazy.value
    // endregion

    // region 位置记录
    var lastPosition = Pair(-1, -1)
    // endregion

    // region 书架页面（FragmentMeshBookStore）
    /** The slogan lines the shelf header cycles through; the job that collects them while shown. */
    val sloganFlow: MutableStateFlow<List<String>>
        get() = selectedNamesFlow
    var sloganJob: Job? = null

    /** The steps of the official source import that a login change starts (importAllBookSource). */
    val storeFlow = MutableSharedFlow<ImportEvent>()

    /** The last book reported as read to its end, so a repeated event is not recorded twice. */
    var bookUuid: String? = null

    /** The wall and list layouts of the shelf, as FragmentMeshBookStore collects them. */
    val bookWallList: SharedFlow<BookStoreData?>
        get() = storeStateFlow
    val bookTrainList: SharedFlow<BookStoreData?>
        get() = shelfStateFlow

    /**
     * Delegates to the companion's loadStoreData with this model, which also updates the has-flags
     * and countFlow.
     */
    suspend fun getBookListFromLocal(): Pair<BookStoreData, String> = loadStoreData(this)

    /**
     * The one-argument call resolves to the companion's function, not to this member.
     */
    suspend fun synchronizeAll() = synchronizeAll(this)

    /** Shows the shelf from the device at once, then, with [sync], again after a sync if it changed. */
    fun loadBookShelfList(sync: Boolean) {
        // The previous load, of either layout, is cancelled before the new one starts.
        loadJob?.cancel()
        val wall = displayType.isBookWallDisplay()
        // Both the handler and the coroutine are chosen from the same wall value, taken once, so
        // they always match the same layout.
        val onError: (Throwable) -> Unit =
            if (wall) MeshStoreBookWallListErrorHandler(this) else MeshStoreBookTrainListErrorHandler(this)
        loadJob = viewModelScope.mainScope(onError) {
            if (wall) {
                MeshStoreBookWallListLoadCoroutine(this@MeshStoreViewModel, sync)()
            } else {
                MeshStoreBookTrainListLoadCoroutine(this@MeshStoreViewModel, sync)()
            }
        }
    }

    /** Starts the new-chapter check of the shelf's books when the shelf settings ask for it. */
    fun loadBookChapterList() {
        if (displayType.bookStoreUpdate) {
            contentManager.start()
        }
    }

    fun loadSloganAndReadTime() {
        // The returned job is not kept, so repeated calls can run side by side.
        viewModelScope.mainScope { getSloganAndReadTime() }
    }

    fun cleanBookSource() {
        viewModelScope.mainScope { MeshStoreCleanBookSourceCoroutine()() }
    }
    // endregion

    companion object {
        // 获取最新书城信息
        suspend fun loadStoreData(
            model: MeshStoreViewModel
        ): Pair<BookStoreData, String> {
            AppServices.getMeshBookService().addBookInstructions()
            val data = BookStoreData()

            val books = AppServices.getMeshBookService().findBooksUseBookWall(
                model.displayType
            )
            // A null or empty result leaves bookShelfList at BookStoreData's default.
            if (!books.isNullOrEmpty()) {
                data.bookShelfList = books.toMutableList()
            }

            val context = LocalBookFiles.appContext
            // 是否有本地书籍。
            model.hasLocalBooks = LitePal.count(LocalBookFileBean::class.java) != 0

            // 是否有网络小说。
            model.hasWebBooks = AppServices.getWebBookService().bookCount() != 0

            // 是否有电影。
            model.hasFilms = AppServices.getWebFilmService().filmCount() != 0

            val countFlow = model.countFlow
            // In this mode the mixed shelf flag stays false and the UI gets a count instead. For
            // example, local books and films but no web books gives 1 + 0 + 1 = 2.
            if (model.displayType.openSuspendWebBookAndLocal) {
                data.hasWebAndLocalShelf = false
                // 将局部布尔值转换为整数值，方便进行求和等处理
                val localValue = if (model.hasLocalBooks) 1 else 0
                val bookValue = if (model.hasWebBooks) 1 else 0
                val movieValue = if (model.hasFilms) 1 else 0
                // 发送已有内容类型的数量
                countFlow.emit(
                    localValue + bookValue + movieValue
                )
            } else {
                // In this mode the flag is true when any of the three kinds exists, and the count
                // is reset to 0.
                data.hasWebAndLocalShelf = model.hasLocalBooks
                        || model.hasWebBooks
                        || model.hasFilms
                countFlow.emit(0)
            }

            // Group cards are built only when groups are pinned to the top and the card style is
            // on; otherwise bookGroupWrapper keeps its default.
            if (
                model.displayType.bookGroupTop
                && model.displayType.isGroupCardStyle()
            ) {
                // 获取分组信息，并记录每个分组中第一本有新章节的书籍。
                val groups = AppServices.getMeshBookService().findAllGroup(
                    3,
                    model.displayType
                ).toMutableList()
                groups.forEach {
                    // Each group needs one more book query, run in turn. A null groupId is looked
                    // up as an empty string.
                    val allBooks = AppServices.getMeshBookService().findAllBooksFromGroup(
                        it.groupId ?: "",
                        model.displayType
                    )
                    // updateBook becomes the first book, in the returned order, that has a new
                    // chapter, or null if none does.
                    it.updateBook = allBooks.firstOrNull { book ->
                        book.hasNewChapter()
                    }
                }
                data.bookGroupWrapper = BookStoreGroupWrapper(groups)
            }
            // The string is computed on Dispatchers.Default after data has been fully filled in.
            return Pair(
                data, withContext(Dispatchers.Default) {
                    MeshStoreBookStoreMd5Coroutine(data)()
                }
            )
        }

        // 同步全部书籍，需要在协程中进行处理。
        suspend fun synchronizeAll(model: MeshStoreViewModel) {
            // Web books, mesh books and films sync one after another in this order. An exception
            // from any of them stops the later syncs and the chapter check.
            AppServices.getMeshBookService().addBookInstructions()
            AppServices.getWebBookService().synchronize()

            AppServices.getMeshBookService().synchronize()

            AppServices.getWebFilmService().synchronize()

            // 设置书籍更新任务
            if (model.displayType.bookStoreUpdate) {
                model.contentManager.start()
            }
        }
    }
}
