/*
 * Implements the book shelf service over two stores: a web shelf for a logged-in user, filled from
 * the server, and a local shelf used while logged out. Most queries and edits first check the
 * login state, then go either to the web store, often only after a POST to the shelf API succeeds,
 * or to the local store. synchronize links the two: it uploads local books, asks the server for
 * changes since the stored update time and version, and writes them into the web store. Changes
 * reach the UI through a delayed RefreshOnlyEvent, and reading progress through
 * BookReadProgressEvent, both on LiveEventBus.
 */
package com.frame.book.service

import android.content.Context
import app.util2.AppServices
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.parseDateTime
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.dorvilin.base.rxhttp.parse.toAwait
import com.dorvilin.base.utils.NetUtils
import com.frame.book.http.BookApi
import com.frame.book.http.MeshBookStoreParser
import com.frame.book.page.meshstore.dao.LocalMeshBookStoreDao
import com.frame.book.page.meshstore.dao.MeshBookStoreDao
import com.frame.book.page.meshstore.dao.findAllBooksUseQueryChapter
import com.frame.book.reader.audio.AudioPlayFloating
import com.frame.book.reader.mesh.MeshBookCache
import com.frame.book.reader.mesh.MeshBookRecordStore
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.log.LogRegistry
import com.frame.plank.bean.BookRecordRepository
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.bean.BookStoreGroupData
import com.frame.plank.bean.LastChapterTitleData
import com.frame.plank.bean.LocalBookShelfData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.datastore.showBookInstructions
import com.frame.plank.http.HttpClient
import com.frame.plank.router.book.IMeshBookService
import com.brivotor.frame.data.entities.MeshBook
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util.DateTimeValue
import app.util.NumberUtils
import app.event.BookReadProgressEvent
import app.event.RefreshOnlyEvent
import http.request.HttpMethod
import http.request.PostRequest
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import text.StringUtils

/**
 * Registered under this ARouter path so callers reach it through IMeshBookService; the three
 * stores below are created lazily on first use and then shared by all methods.
 */
@Route(path = "/book/MeshBookService")
class MeshBookService : IMeshBookService {
    /**
     * Store used for the logged-in shelf; fixBookStore, fix122 and clear empty it, and synchronize
     * deletes removed books from it.
     */
    private val webDao: MeshBookStoreDao by lazy {
        MeshBookStoreDao()
    }
    /**
     * Store used for the shelf kept while logged out; the query and update methods fall back to it
     * when no user is logged in.
     */
    private val localDao: LocalMeshBookStoreDao by lazy {
        LocalMeshBookStoreDao()
    }
    /**
     * Reading record store; addToWebShelf reads the saved chapter from it, and readRecord returns
     * this same instance.
     */
    private val readRecordDao: MeshBookRecordStore by lazy {
        MeshBookRecordStore()
    }
    // Set when a local book could not be added to the web shelf during the last upload
    private var uploadFailed = false

    override fun init(context: Context?) {
    }

    override fun prepare() {
    }

    /**
     * Empties the web shelf, rebuilds it with a sync, then asks the UI to redraw; when logged out,
     * synchronize returns at once and the shelf stays empty.
     */
    override suspend fun fixBookStore() {
        webDao.clearAllBooks()
        synchronize()
        onlyRefreshUI()
    }

    // One-time cleanup of the web shelf, guarded by a flag in the data store
    private suspend fun fix122() {
        // The flag is set only after the wipe, so the wipe repeats on each sync until one
        // completes.
        if (DataStoreBook.isFix122Done()) return
        webDao.clearAllBooks()
        DataStoreBook.setFix122Done(true)
    }

    // Uploads the books of the local shelf to the web shelf
    private suspend fun uploadLocalBooks() {
        // Reset first so the flag reflects only this upload; when offline it stays false and
        // nothing is sent.
        uploadFailed = false
        if (!NetUtils.isConnected()) return
        withContext(Dispatchers.IO) {
            // Each local book is sent one at a time; the instruction entry with UUID "-1" is
            // refused by addToWebShelf but not counted as a failure.
            LitePal.findAll(LocalBookShelfData::class.java).forEach {
                if (!it.addToWebShelf() && "-1" != it.bookUUID) uploadFailed = true
            }
        }
    }

    /**
     * Posts one local book to the web shelf and returns whether the server answered; the
     * instruction entry with UUID "-1" is never sent. source_type is always "0", cat, intro and
     * finish_type go empty, and chapter_page comes from the saved reading record for this UUID.
     */
    private suspend fun LocalBookShelfData.addToWebShelf(): Boolean {
        if ("-1" == bookUUID) return false
        val url = ApiConfig.baseUrl() + "v2/book_shelf/add_web_book_shelf"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.run {
            addParam("name", this@addToWebShelf.name ?: "", false)
            addParam("author", this@addToWebShelf.author ?: "", false)
            addParam("cover", this@addToWebShelf.cover ?: "", false)
            addParam("source_type", "0", false)
            addParam("book_url", this@addToWebShelf.bookUrl ?: "", false)
            addParam("toc_url", this@addToWebShelf.tocUrl ?: "", false)
            addParam("chapter_title", this@addToWebShelf.lastReadChapter ?: "", false)
            addParam("book_uuid", this@addToWebShelf.bookUUID, false)
            addParam("source_user_id", this@addToWebShelf.bookSourceMainId ?: "", false)
            addParam("last_update_content", this@addToWebShelf.lastUpdateContent ?: "", false)
            addParam("cat", "", false)
            addParam("intro", "", false)
            addParam("read_percent", this@addToWebShelf.fixReadProgress(), false)
            addParam(
                "chapter_page",
                readRecordDao.readBookRecord(this@addToWebShelf.bookUUID).chapter,
                false
            )
            addParam("finish_type", "", false)
            addParam("book_type", this@addToWebShelf.bookType, false)
        }
        // Success is judged only by a non-null result from await.
        return HttpClient.toAwait(request).await { } != null
    }

    /**
     * Pulls the user's shelf from the server into the web store. The one-time wipe and the upload
     * of local books run before the request, so local books are sent before a full reload can
     * clear the local store. The request carries the stored last update time and shelf version;
     * deleted entries are removed, the rest saved by UUID, and the newest saved update time plus
     * the reply's version are stored for the next call.
     */
    override suspend fun synchronize() {
        if (!AppServices.getUserCenterService().isLogin()) return
        fix122()
        uploadLocalBooks()
        val lastRefTime = DataStoreBook.getLastUpdateTime()
        val version = DataStoreBook.getBookStoreVersion()
        val url = ApiConfig.baseUrl() + "v2/book_shelf/my_web_shelf"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.addParam("bookTypes", "0,1,2", false)
        request.addParam("last_update_time", lastRefTime, false)
        request.addParam("version", version, false)
        val response = request.toAwait(MeshBookStoreParser()).await { }
        // No response, or a reply without a version, leaves both stores and the stored time and
        // version untouched.
        if (response == null) return
        if (StringUtils.isEmpty(response.version)) return
        // A full reload happens when the reply's version differs from the stored one, or when no
        // update time is stored yet, as on the first sync; a failed upload skips the whole sync
        // instead.
        if (!StringUtils.isEqual(version, response.version) || lastRefTime.isEmpty()) {
            // Local books that were not uploaded would be lost, so the sync stops here instead.
            if (uploadFailed) return
            // clear empties both the web and the local store, so a full reload starts from only
            // what the server returns.
            clear()
        }
        val removeBooks = ArrayList<BookShelfData>()
        val allBooks = ArrayList<BookShelfData>()
        response.shelfList.forEach { data: BookShelfData ->
            //判断是否删除
            if (data.isDelete) {
                removeBooks.add(data)
            } else {
                // A UUID equal to the one MeshBook derives from name and author is kept as is;
                // otherwise BookApi.checkWeb decides, and a kept book is given the derived UUID so
                // later lookups by name and author match. A null name or author counts as an empty
                // string here.
                if (MeshBook.bookUUID(data.name ?: "", data.author ?: "") == data.bookUUID) {
                    allBooks.add(data)
                } else {
                    val isSave = BookApi.checkWeb(data.name, data.author, data.bookUUID)
                    if (isSave) {
                        data.bookUUID = MeshBook.bookUUID(data.name ?: "", data.author ?: "")
                        allBooks.add(data)
                    }
                }
            }
        }
        // Deletions are applied before saves; entries without a UUID are skipped.
        if (removeBooks.isNotEmpty()) {
            val removeId: ArrayList<String> = ArrayList()
            removeBooks.forEach { data ->
                data.bookUUID?.let { removeId.add(it) }
            }
            removeId.forEach {
                webDao.deleteBook(it)
            }
        }
        // When nothing is left to save, the stored time and version stay as they were, so the next
        // call sends the same values again.
        if (allBooks.isEmpty()) {
            return
        }
        // Tracks the latest lastUpdateTime among books saved in this run; it stays empty when none
        // carries one.
        var lastTime = ""
        //添加
        allBooks.forEach { data: BookShelfData ->
            val s = data.saveOrUpdate("bookUUID = ?", data.bookUUID)
            if (s) {
                LogRegistry.meshBookLogger.info("保存成功：" + data.name)
                if (StringUtils.isNotEmpty(data.lastUpdateTime)) {
                    //获取最新更新时间
                    if (lastTime.isEmpty()) {
                        //最新时间为空
                        lastTime = data.lastUpdateTime ?: ""
                    } else {
                        //比较两个时间的大小
                        val lastUpdateTime = parseDateTime(data.lastUpdateTime ?: "")
                        // Times are compared as epoch seconds under the app's default offset: with
                        // saved times T1 then a later T2, lastTime moves from T1 to T2, and an
                        // earlier T0 after that leaves it at T2. A failed save is only logged and
                        // its time is ignored.
                        val offset = DateTimeValue.defaultOffset
                        if (lastUpdateTime.toEpochSecond(offset) > parseDateTime(lastTime ?: "").toEpochSecond(offset)) {
                            lastTime = data.lastUpdateTime ?: ""
                        }
                    }
                }
            } else {
                LogRegistry.meshBookLogger.info("保存失败：" + data.name)
            }
        }
        // If no saved book had a time, an empty string is stored, which makes the next sync a full
        // reload.
        DataStoreBook.setLastUpdateTime(lastTime)
        DataStoreBook.setBookStoreVersion(response.version ?: "")
    }

    /**
     * Lists the groups for the logged-in user, each with its size and its first page of up to
     * limitCount books; group 0 is left out, and the result is empty when logged out.
     */
    override fun findAllGroup(limitCount: Int, displayType: BookStoreDisplayType): MutableList<BookStoreGroupData> {
        if (!AppServices.getUserCenterService().isLogin()) return mutableListOf()
        val groupData = ArrayList<BookStoreGroupData>()
        // Both queries return one row per group: SQLite takes the bare columns from the row
        // holding the MAX value, so groupName comes from the group's most recently read or created
        // book, and groups are ordered newest first by that value.
        val listSql = if (displayType.isSortByLastRead()) {
            "SELECT\n" +
                    "id,bookMainId,bookUUID,bookSourceMainId,createDate,lastUpdateTime,\n" +
                    "lastReadChapter,lastUpdateTimeBook,lastUpdateContent,bookUrl,tocUrl,name,\n" +
                    "author,cover,isTop,groupId,groupName,readPercent,needUpdate,bookType,\n" +
                    "MAX(lastReadDate) as lastReadDate\n" +
                    "FROM bookshelfdata\n" +
                    "WHERE groupId != 0\n" +
                    "GROUP BY groupId\n" +
                    "ORDER BY lastReadDate DESC"
        } else {
            "SELECT\n" +
                    "id,bookMainId,bookUUID,bookSourceMainId,lastReadDate,lastUpdateTime,\n" +
                    "lastReadChapter,lastUpdateTimeBook,lastUpdateContent,bookUrl,tocUrl,name,\n" +
                    "author,cover,isTop,groupId,groupName,readPercent,needUpdate,bookType,\n" +
                    "MAX(createDate) as createDate\n" +
                    "FROM bookshelfdata\n" +
                    "WHERE groupId != 0\n" +
                    "GROUP BY groupId\n" +
                    "ORDER BY createDate DESC"
        }
        // use closes the cursor after the loop; each row adds a count query and a page query, so
        // the cost grows with the number of groups.
        LitePal.findBySQL(
            listSql
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val newCursor = BookShelfData.readFromCursor(cursor)
                val groupId = newCursor.groupId
                val groupName = newCursor.groupName
                // Counts every book in the group, not just the page loaded below.
                val groupSize =
                    LitePal.where("groupId = ?", newCursor.groupId)
                        .count(BookShelfData::class.java)
                        .toString()
                groupData.add(
                    BookStoreGroupData(
                        groupId,
                        groupName,
                        groupSize,
                        bookList = webDao.findBooks(
                            newCursor.groupId,
                            1,
                            limitCount,
                            displayType
                        ).toMutableList()
                    )
                )
            }
        }
        return groupData
    }

    /**
     * Returns all books of one group for the logged-in user, top books first and then by last read
     * or creation date, each with its stored latest chapter title attached.
     */
    override fun findAllBooksFromGroup(
        groupId: String,
        displayType: BookStoreDisplayType
    ): MutableList<BookShelfData> {
        if (!AppServices.getUserCenterService().isLogin()) return mutableListOf()
        val order = if (displayType.isSortByLastRead()) {
            "isTop desc,lastReadDate desc"
        } else {
            "isTop desc,createDate desc"
        }
        val findList = LitePal.where("groupId = ?", groupId).order(order)
            .find(BookShelfData::class.java)
        findList.forEach { data ->
            val bookUUID = data.bookUUID
            val bookSourceMainId = data.bookSourceMainId
            // A book missing its UUID or source id keeps whatever lastChapterTitleData it was
            // loaded with; otherwise the first title row for that pair is attached, or null if
            // none exists.
            if (!bookUUID.isNullOrEmpty() && !bookSourceMainId.isNullOrEmpty()) {
                val lastChapterTitleData = LitePal.where(
                    "bookUUID = ? and bookSourceMainId = ?",
                    bookUUID,
                    bookSourceMainId
                )
                    .findFirst(LastChapterTitleData::class.java)
                data.lastChapterTitleData = lastChapterTitleData
            }
        }
        return findList
    }

    /**
     * Puts an instruction entry with UUID "-1" on the current shelf, pointing at the configured
     * URL; it runs only while instructions are enabled and the URL is non-empty.
     */
    override suspend fun addBookInstructions() {
        val url = PlankCacheConfig.ossVersionUrl
        val showInstructions = showBookInstructions()
        if (showInstructions && !StringUtils.isEmpty(url)) {
            val createDate = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
            val lastUpdateTime = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
            val lastReadDate = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
            val newBook = BookShelfData(
                bookUUID = "-1",
                bookMainId = "-1",
                bookSourceMainId = "-1",
                lastReadDate = lastReadDate,
                lastUpdateTime = lastUpdateTime,
                createDate = createDate,
                readPercent = "0",
                name = "使用说明",
                author = "示例应用",
                cover = "1",
                isTop = "0",
                groupId = "0",
                bookUrl = url
            )
            // An entry already stored with the same URL is left alone; one with another URL is
            // deleted and replaced, so the entry follows the configured URL.
            if (AppServices.getUserCenterService().isLogin()) {
                val bookUUID = newBook.bookUUID ?: ""
                val savedBook = webDao.getBookShelf(bookUUID)
                //没有加入书架
                if (savedBook == null) {
                    newBook.save()
                } else {
                    if (!StringUtils.isEqual(savedBook.bookUrl, url)) {
                        if (savedBook.isSaved) {
                            savedBook.delete()
                        }
                        newBook.save()
                    }
                }
            } else {
                // The logged-out branch does the same on the local store, converting the entry to
                // LocalBookShelfData before saving.
                val bookUUID = newBook.bookUUID ?: ""
                val savedBook = LocalMeshBookStoreDao.findBookByUuid(bookUUID)
                //没有加入书架
                if (savedBook == null) {
                    newBook.toLocalBookShelfData().save()
                } else {
                    if (!StringUtils.isEqual(savedBook.bookUrl, url)) {
                        if (savedBook.isSaved) {
                            savedBook.delete()
                        }
                        newBook.toLocalBookShelfData().save()
                    }
                }
            }
        }
    }

    /** The logged-in shelf's store (DeleteBookTask deletes from it). */
    fun webDao(): MeshBookStoreDao = webDao

    /**
     * Posts RefreshOnlyEvent one second later; onlyRefreshUI differs only by passing true to the
     * event.
     */
    override fun refresh() {
        LiveEventBus.get(RefreshOnlyEvent::class.java).postDelay(RefreshOnlyEvent(), 1000L)
    }

    override fun onlyRefreshUI() {
        LiveEventBus.get(RefreshOnlyEvent::class.java).postDelay(RefreshOnlyEvent(true), 1000L)
    }

    /**
     * Points at the MeshBookCache directory; the File object is not created on disk here.
     */
    override fun cacheFile(): File {
        return File(MeshBookCache.instance.cacheFileDirectory)
    }

    /**
     * Never returns null: a book missing from the current store comes back as a new BookShelfData
     * holding only the given UUID, so inBookShelf is the presence check.
     */
    override fun findBook(bookUUID: String): BookShelfData {
        return if (AppServices.getUserCenterService().isLogin()) {
            webDao.getBookShelf(bookUUID)
        } else {
            LocalMeshBookStoreDao.findBookByUuid(bookUUID)?.toBookShelfData()
        } ?: BookShelfData(bookUUID = bookUUID)
    }

    /**
     * Same store choice as findBook, but reports presence instead of falling back to an empty
     * book.
     */
    override fun inBookShelf(bookUUID: String): Boolean {
        return if (AppServices.getUserCenterService().isLogin()) {
            webDao.getBookShelf(bookUUID) != null
        } else {
            LocalMeshBookStoreDao.findBookByUuid(bookUUID) != null
        }
    }

    /**
     * Groups are read only from the web shelf, so logged-out callers get an empty list.
     */
    override fun findBooksFromGroup(
        groupId: String,
        pageNumber: Int,
        maxPageSize: Int,
        displayType: BookStoreDisplayType
    ): MutableList<BookShelfData> {
        return if (AppServices.getUserCenterService().isLogin()) {
            webDao.findBooks(groupId, pageNumber, maxPageSize, displayType).toMutableList()
        } else {
            mutableListOf()
        }
    }

    /**
     * This and the next two queries pick the store by login state; the logged-out branches of the
     * two queries below both use localDao.findAllBooks.
     */
    override suspend fun findBooksUseDefault(
        pageNumber: Int,
        maxPageSize: Int,
        displayType: BookStoreDisplayType
    ): MutableList<BookShelfData> {
        return if (AppServices.getUserCenterService().isLogin()) {
            webDao.findBooksUseDefault(pageNumber, maxPageSize, displayType)
        } else {
            localDao.findBooksUseDefault(pageNumber, maxPageSize, displayType)
        }.toMutableList()
    }

    override suspend fun findAllBooksUseQueryChapter(displayType: BookStoreDisplayType): List<BookShelfData> {
        return if (AppServices.getUserCenterService().isLogin()) {
            webDao.findAllBooksUseQueryChapter(displayType)
        } else {
            localDao.findAllBooks(displayType)
        }
    }

    override suspend fun findBooksUseBookWall(displayType: BookStoreDisplayType): List<BookShelfData> {
        return if (AppServices.getUserCenterService().isLogin()) {
            webDao.findBooksUseBookWall(displayType)
        } else {
            localDao.findAllBooks(displayType)
        }
    }

    /**
     * Returns false for any book lacking a UUID, name or author. Logged out, the book goes into
     * the local store; logged in, it is posted to the web shelf with read_percent "0" and
     * chapter_page 0, and nothing is written to a local store here. refresh runs only after a
     * successful add.
     */
    override suspend fun addBook(
        data: BookShelfData,
        showToast: Boolean,
        refresh: Boolean,
        onError: ((e: RxHttpResponseException) -> Unit)?
    ): Boolean {
        if (data.bookUUID.isNullOrEmpty()) return false
        if (data.name.isNullOrEmpty()) return false
        if (data.author.isNullOrEmpty()) return false
        var add = false
        if (!AppServices.getUserCenterService().isLogin()) {
            if (localDao.addBook(data)) {
                add = true
                if (refresh) {
                    refresh()
                }
            }
            return add
        }
        val url = ApiConfig.baseUrl() + "v2/book_shelf/add_web_book_shelf"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        data.run {
            request.run {
                addParam("name", data.name ?: "", false)
                addParam("author", data.author ?: "", false)
                addParam("cover", data.cover ?: "", false)
                addParam("source_type", "0", false)
                addParam("book_url", data.bookUrl ?: "", false)
                addParam("toc_url", data.tocUrl ?: "", false)
                addParam("chapter_title", data.lastReadChapter ?: "", false)
                addParam("book_uuid", data.bookUUID ?: "", false)
                addParam("source_user_id", data.bookSourceMainId ?: "", false)
                addParam("last_update_content", data.lastUpdateContent ?: "", false)
                addParam("cat", "", false)
                addParam("intro", "", false)
                addParam("read_percent", "0", false)
                addParam("chapter_page", 0, false)
                addParam("finish_type", "", false)
                addParam("book_type", data.bookType, false)
            }
        }
        // A refused request goes to onError; any other failure shows the app's error toast when
        // showToast is set. In every case a failed request returns false.
        val result = HttpClient.toAwait(request).await(ErrorCallbackHandler(onError, showToast))
        if (result != null) {
            add = true
            if (refresh) {
                refresh()
            }
        }
        return add
    }

    /**
     * Logged in, deletion goes to DeleteBookTask with a copy of the UUIDs and this service, and
     * its result is returned. Logged out, deleting the instruction entry "-1" also clears the
     * show-instructions flag in DataStoreBook, and the result is always true.
     */
    override suspend fun deleteBook(refresh: Boolean, bookUUID: Array<out String>): Boolean {
        if (AppServices.getUserCenterService().isLogin()) {
            return DeleteBookTask(arrayOf(*bookUUID), refresh, this)()
        }
        val reset = bookUUID.find { it == "-1" }
        if (!reset.isNullOrEmpty()) {
            DataStoreBook.setShowInstructions(false)
        }
        bookUUID.forEach {
            localDao.deleteBook(it)
        }
        if (refresh) {
            refresh()
        }
        return true
    }

    override fun clickNewBook(bookUUID: String, bookSourceMainId: String) {
        // The book's newest chapters count as seen; its latest chapter title and check time stay.
        ScopedJob.Factory.create {
            ClickNewBookTask(bookUUID, bookSourceMainId)()
        }
    }

    /** Opens the detail page of the book [name] by [author] read from the source [sourceId]. */
    override fun detailBook(name: String, author: String, sourceId: String, exchange: Boolean, lastReadChapter: String, recordCheck: Int) {
        // The UUID is derived from name and author with the same MeshBook.bookUUID that
        // synchronize uses to check server entries, so the opened book matches its shelf row.
        val newBook = MeshBook(
            name = name,
            author = author,
            bookSourceMainId = sourceId,
            bookUUID = MeshBook.bookUUID(name, author)
        )
        val openData = OpenMeshBook(_meshBook = newBook, _lastReadChapter = lastReadChapter, recordCheck = recordCheck)
        val openBook = OpenBook()
        openBook.openBook = openData
        OpenBook.openBookDetail(openBook)
    }

    /** Opens the book in the reader of its [bookType], at [lastReadChapter]. */
    override fun readBook(name: String, author: String, sourceId: String, cover: String, exchange: Boolean, lastReadChapter: String, recordCheck: Int, bookType: Int) {
        // Unlike detailBook, the book carries its cover and last reviewed chapter, and the reader
        // is opened directly.
        val newBook = MeshBook(
            name = name,
            author = author,
            bookSourceMainId = sourceId,
            coverUrl = cover,
            bookUUID = MeshBook.bookUUID(name, author),
            lastReviewChapter = lastReadChapter
        )
        val openData = OpenMeshBook(
            _meshBook = newBook, bookType = bookType, _lastReadChapter = lastReadChapter, coverUrl = cover,
            recordCheck = recordCheck
        )
        val openBook = OpenBook()
        openBook.openBook = openData
        openBook.readMeshBook(null, null)
    }

    /**
     * Returns the same lazily created record store that addToWebShelf reads chapter pages from.
     */
    override fun readRecord(): BookRecordRepository {
        return readRecordDao
    }

    override fun registerAudioPlayFloat(frame: ActivityFrame) {
        if (frame != null) {
            AudioPlayFloating(frame)
        }
    }

    /**
     * Empties both stores regardless of login; synchronize calls it before a full reload.
     */
    override suspend fun clear() {
        webDao.clearAllBooks()
        localDao.clearAllBooks()
    }

    /**
     * The local group is removed whatever the server replies, and only the reply decides the
     * returned value.
     */
    override suspend fun deleteGroup(groupId: String): Boolean {
        if (!AppServices.getUserCenterService().isLogin()) return false
        val url = ApiConfig.baseUrl() + "v1/book_shelf/del_group"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.addParam("group_id", groupId, false)
        val delete = HttpClient.toAwait(request).await() != null
        webDao.deleteGroup(groupId)
        return delete
    }

    /**
     * Moves several books with one request, UUIDs joined by commas: ["a","b"] is sent as "a,b".
     * The web store is changed only after the server accepts.
     */
    override suspend fun moveToGroup(
        bookUUID: List<String>,
        groupId: String,
        groupName: String
    ): Boolean {
        if (!AppServices.getUserCenterService().isLogin()) {
            return false
        }
        val url = ApiConfig.baseUrl() + "v1/book_shelf/add_book_to_group"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.run {
            addParam("book_uuid", bookUUID.joinToString(","), false)
            addParam("group_id", groupId ?: "", false)
        }
        val move = HttpClient.toAwait(request).await() != null
        if (!move) {
            return false
        }
        bookUUID.forEach {
            webDao.moveToGroup(it, groupId, groupName)
        }
        return move
    }

    /**
     * Same endpoint as setTop with type 0; the local flag is cleared and refresh posted only after
     * the server accepts.
     */
    override suspend fun removeTop(bookUUID: String, refresh: Boolean): Boolean {
        if (!AppServices.getUserCenterService().isLogin()) {
            return false
        }
        val url = ApiConfig.baseUrl() + "v1/book_shelf/set_web_book_top"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.addParam("book_uuid", bookUUID ?: "", false)
        request.addParam("type", "0", false) //置顶：1， 取消置顶：0
        val move = HttpClient.toAwait(request).await { } != null
        if (!move) {
            return false
        }
        webDao.removeTop(bookUUID)
        if (refresh) {
            refresh()
        }
        return move
    }

    /**
     * Type 1 marks the book as top; the local change and refresh follow only a successful reply.
     */
    override suspend fun setTop(bookUUID: String, refresh: Boolean): Boolean {
        if (!AppServices.getUserCenterService().isLogin()) {
            return false
        }
        val url = ApiConfig.baseUrl() + "v1/book_shelf/set_web_book_top"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.addParam("book_uuid", bookUUID ?: "", false)
        request.addParam("type", "1", false) //置顶：1， 取消置顶：0
        val move = HttpClient.toAwait(request).await { } != null
        if (!move) {
            return false
        }
        webDao.setTop(bookUUID)
        if (refresh) {
            refresh()
        }
        return move
    }

    /**
     * Only the current store is updated; no request is sent.
     */
    override suspend fun updateBookLastReadDate(bookUUID: String) {
        if (AppServices.getUserCenterService().isLogin()) {
            webDao.updateLastReadDate(bookUUID)
        } else {
            localDao.updateLastReadDate(bookUUID)
        }
    }

    /**
     * Runs in a ScopedJob and returns before the title is saved.
     */
    override fun updateLastChapterTitle(bookUUID: String, title: String) {
        ScopedJob.Factory.create {
            if (AppServices.getUserCenterService().isLogin()) {
                webDao.updateLastChapterTitle(bookUUID, title)
            } else {
                localDao.updateLastChapterTitle(bookUUID, title)
            }
        }
    }

    /**
     * Only the server is told; no store is changed here, and refresh follows a successful reply.
     */
    override suspend fun changeBookType(bookUUID: String, type: Int) {
        if (!AppServices.getUserCenterService().isLogin()) {
            return
        }
        val url = ApiConfig.baseUrl() + "v1/book_shelf/update_book_type"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.addParam("book_uuid", bookUUID, false)
        request.addParam("book_type", type, false)
        val move = HttpClient.toAwait(request).await() != null
        if (move) {
            refresh()
        }
    }

    /**
     * Runs in a ScopedJob, so the new source is saved after this method returns.
     */
    override fun updateBookSource(
        bookUUID: String,
        bookSourceMainId: String,
        bookUrl: String,
        tocUrl: String
    ) {
        ScopedJob.Factory.create {
            if (!AppServices.getUserCenterService().isLogin()) {
                localDao.updateBookSource(bookUUID, bookSourceMainId, bookUrl, tocUrl)
            } else {
                webDao.updateBookSource(bookUUID, bookSourceMainId, bookUrl, tocUrl)
            }
        }
    }

    /**
     * As with deleteGroup, the local name is changed whatever the server replies, and the result
     * reflects only the reply.
     */
    override suspend fun updateGroupInfo(groupId: String, groupName: String): Boolean {
        if (!AppServices.getUserCenterService().isLogin()) {
            return false
        }
        val url = ApiConfig.baseUrl() + "v1/book_shelf/edit_group"
        val request = PostRequest(url, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.run {
            addParam("group_id", groupId ?: "", false)
            addParam("name", groupName ?: "", false)
        }
        val update = HttpClient.toAwait(request).await() != null
        webDao.updateGroupInfo(groupId, groupName)
        return update
    }

    /**
     * Gives current as a percent of total, cut down rather than rounded to two decimals before
     * NumberUtils formats it. A total of 0 or less gives "0", and current at or above total gives
     * "100", each with the suffix. Example: total 3 and current 2 give 200/3 = 66.666…, cut to
     * 66.66.
     */
    override fun readPercent(total: Int, current: Int, suffix: String): String {
        if (total <= 0) return "0$suffix"
        if (current >= total) return "100$suffix"
        val milliBigDecimal = BigDecimal(current)
        val sumBigDecimal = BigDecimal(total)
        val quotientAndRemainder = milliBigDecimal.multiply(
            BigDecimal(100)
        ).divide(
            sumBigDecimal, 2, RoundingMode.DOWN
        )
        return "${
            NumberUtils.formatNumber(quotientAndRemainder.toDouble())
        }$suffix"
    }

    /**
     * Returns the answer of the store for the current login state; no request is sent.
     */
    override suspend fun enableUpdate(bookUUID: String): Boolean {
        val update: Boolean
        if (AppServices.getUserCenterService().isLogin()) {
            update = webDao.enableUpdate(bookUUID)
        } else {
            update = localDao.enableUpdate(bookUUID)
        }
        return update
    }

    override suspend fun disableUpdate(bookUUID: String): Boolean {
        val update: Boolean
        if (AppServices.getUserCenterService().isLogin()) {
            update = webDao.disableUpdate(bookUUID)
        } else {
            update = localDao.disableUpdate(bookUUID)
        }
        return update
    }

    /**
     * chapter + 1 is passed as the number of chapters read, so chapter 0 of 3 gives 33.33 before
     * formatting.
     */
    override fun saveReadHistory(book: BookShelfData, total: Int, chapter: Int) {
        val login = AppServices.getUserCenterService().isLogin()
        if (login) {
            // The logged-in percent goes through NumberUtils: it is parsed, multiplied by 100,
            // rounded to no decimals and read as an integer, with 0 when that last parse fails. It
            // is then posted with the book's fields in BookReadProgressEvent, and nothing is saved
            // here.
            val saveReadPercent = readPercent(total, chapter + 1, "").let {
                NumberUtils.formatNumber(
                    NumberUtils.parseDouble(it)
                )
            }.let {
                NumberUtils.parseDouble(it, 0.0)
            }.let {
                NumberUtils.multiplyAll(100.0, it)
            }.let {
                NumberUtils.formatNumber(it)
            }.let {
                NumberUtils.formatDecimal(
                    NumberUtils.parseDouble(it),
                    0
                )
            }.let {
                NumberUtils.parseIntOr(0, it)
            }.toString()
            LiveEventBus.get(BookReadProgressEvent::class.java)
                .post(
                    BookReadProgressEvent(
                        book.bookUUID,
                        book.lastReadChapter,
                        chapter,
                        book.bookUrl,
                        book.tocUrl,
                        book.lastUpdateContent,
                        book.lastUpdateTimeBook,
                        book.bookSourceMainId,
                        saveReadPercent
                    )
                )
        } else {
            // Logged out, the local record takes the new percent with a % suffix and the current
            // source id before find.refresh() is called, and refresh is posted even when the book
            // was not found.
            val bookUUID = book.bookUUID
            val bookSourceId = book.bookSourceMainId
            val newReadPercent = readPercent(total, chapter + 1, "%")
            val find = LocalMeshBookStoreDao.findBookByUuid(bookUUID ?: "")
            if (find != null) {
                find.readPercent = newReadPercent
                find.bookSourceMainId = bookSourceId
                find.refresh()
            }
            refresh()
        }
    }
}
