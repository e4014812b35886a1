/*
 * Caches chapter lists and chapter texts of mesh books as files under the app's external files
 * directory, with one folder per book id, and keeps read marks and last-seen chapter titles in
 * LitePal rows. queryChapterList tries the file cache through fetchChapters and falls back to
 * queryChapterListFromNet, which fetches through MeshBookFinder and WebBook and inserts the
 * chapters into appDb. saveChapterList writes the list file and stores the last title with a
 * timestamp, which isLastChapterChanged checks against an expiry. Chapter text is fetched by
 * loadChapterContent or cacheChapter under a 20-second timeout and stored by saveChapterContent.
 * Every cache file name is derived by KeyDeriver from the book id joined with a chapter id or a
 * source id.
 */
package com.frame.book.reader.mesh

import kotlin.jvm.internal.Ref

import app.AppHolder
import app.util.KeyDeriver
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.entity.MeshBookChapterRecord
import com.frame.log.LogRegistry
import com.frame.plank.bean.LastChapterTitleData
import com.frame.plank.datastore.DataStoreDefaults
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import text.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.litepal.LitePal
import app.util.FileUtils
import app.util.JsonUtils
import com.dorvilin.base.ext.mainScope
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.io.File
import kotlin.coroutines.CoroutineContext

// 书籍章节提供
class BookMeshChapterProviderImpl : BookStore {
    /**
     * The root is resolved on first use, so every path built below shares the same mesh_book_cache
     * folder.
     */
    private val cacheRootDir: String by lazy {
        "${AppHolder.application.getExternalFilesDir(null)?.absolutePath}${File.separator}${"mesh_book_cache"}${File.separator}"
    }
    private val cacheSuffix: String by lazy { "" }

    /**
     * The derived key covers both ids, so the same chapter id in two books maps to two files. The
     * file still sits inside the book's own folder, which lets deleteBook and isBookCached reach
     * it.
     */
    override fun getChapterInfoCacheFilePath(bookId: String, cid: String): File {
        val cidMd5 = KeyDeriver.derive("$bookId$cid")
        val mbookCacheFilePath = "${File.separator}$bookId${File.separator}$cidMd5$cacheSuffix"
        return File(cacheRootDir, mbookCacheFilePath)
    }
    /**
     * 是否已缓存
     * @param bookId String : book id
     * @return Boolean
     */
    override fun isBookCached(bookId: String): Boolean {
        // listFiles gives null when the folder does not exist, which counts as zero. Any entry
        // counts, whether it is a chapter text or a chapter list file.
        return (getBookCacheDir(bookId).listFiles()?.size ?: 0) > 0
    }

    /**
     * 是否已缓存
     * @param cid String : chapter id
     * @return Boolean
     */
    override fun isChapterCached(bookId: String, cid: String): Boolean {
        return getChapterInfoCacheFilePath(bookId, cid).exists()
    }

    /**
     * 缓存章节
     * @param book MeshBook
     * @param chapterId String : chapter id
     * @return Boolean
     */
    override suspend fun cacheChapter(scope: CoroutineScope, book: MeshBook, chapterId: String): Boolean {
        var finished = false
        try {
            // A timeout raises an exception that is caught below, so the method returns false
            // rather than throwing.
            withTimeout(20000L) {
                // The chapter's row may still be on its way: the loader tries again, up to ten times.
                val result = Ref.BooleanRef()
                try {
                    ChapterContentLoader(book, result, this@BookMeshChapterProviderImpl, chapterId, scope)()
                } finally {
                    // Read in finally so that a success the loader already recorded is kept even
                    // if the timeout fires afterwards.
                    finished = result.element
                }
            }
        } catch (e: Exception) {
            log("${book.name}${book.author}${book.bookSourceMainId}${e.message}")
            e.printStackTrace()
        }
        return finished
    }

    override suspend fun loadChapterContent(scope: CoroutineScope, context: CoroutineContext, bookName: String, author: String, sourceId: String, chapterId: String): Boolean {
        var finished = false
        try {
            withTimeout(20000L) {
                log("$bookName$author$sourceId")
                // The chapter row must already be in appDb, for example inserted by
                // queryChapterListFromNet. The false returned from withTimeout is discarded, and
                // the method reports the unchanged finished flag.
                val chapter = appDb.bookChapterDao.getChapter(chapterId) ?: run {
                    log("$bookName$author$sourceId,未找到章节内容！")
                    return@withTimeout false
                }

                val bookFinder = MeshBookFinder(scope, context)
                bookFinder.setBookName(bookName)
                val sourceFinder = bookFinder.sourceId(sourceId)
                sourceFinder.fetchTocEnabled = true
                sourceFinder.setAuthor(author)

                val book = sourceFinder.getBook() ?: run {
                    log("$bookName$author$sourceId,未找到书籍信息！")
                    return@withTimeout false
                }

                // 最多尝试3次，内容过短则等待后重试
                var retryCount = 0
                // Three attempts at most. For example, two short replies followed by a good one
                // leave retryCount at 2 and finished true, after two one-second waits.
                while (retryCount < 3 && !finished) {
                    val bookSource = sourceFinder.bookSource!!
                    log("$bookName$author$sourceId")
                    val content = WebBook.getContentAwait(scope, bookSource, book, chapter)
                    // Text of 20 characters or fewer is treated as a failed fetch and is not
                    // cached.
                    if (book.bookUUID.isNotEmpty() && chapterId.isNotEmpty() && content.length > 20) {
                        // The file is keyed on the found book's bookUUID, which must match the
                        // bookId that readers later pass to isChapterCached.
                        saveChapterContent(book.bookUUID, chapterId, content)
                        finished = true
                        log("$bookName$author$sourceId$retryCount")
                    } else {
                        delay(1000L)
                        retryCount++
                        log("$bookName$author$sourceId$retryCount")
                    }
                }
            }
        } catch (e: Exception) {
            log("$bookName$author$sourceId${e.message}")
            e.printStackTrace()
        }
        return finished
    }

    /**
     * 提前获取章节
     * @param scope CoroutineScope
     * @param context CoroutineContext
     * @param bookId String
     * @param sourceId String
     * @return the book's last chapter title under that source ("" when none is known)
     */
    override suspend fun prefetchChapters(scope: CoroutineScope, context: CoroutineContext, bookId: String, sourceId: String): String {
        // The caller's context is added to the scope's context, and its elements override those of
        // the scope.
        return withContext(scope.coroutineContext + context) {
            lastChapterTitleCoroutine(scope, context, bookId, sourceId)
        }
    }

    /**
     * 从缓存文件读取章节列表
     * @param scope CoroutineScope
     * @param context CoroutineContext
     * @param bookId String
     * @param sourceId String
     * @return List<BookChapterData>?
     */
    override suspend fun fetchChapters(scope: CoroutineScope, context: CoroutineContext, bookId: String, sourceId: String): List<BookChapterData>? {
        return withContext(scope.coroutineContext + context) {
            var bookChapterList: List<BookChapterData>? = null
            // 从缓存中查询
            if (StringUtils.isNotEmpty(bookId)) {
                // The key must be built the same way as in saveChapterList, through
                // MeshBook.bookUUID, or the lookup misses.
                val file = resolveChapterListFile(bookId, sourceId)
                // 如果章节信息缓存文件已存在，则直接使用文件信息
                if (file.exists() && file.isFile) {
                    val infoJson = file.readText()
                    val chapterList = mutableListOf<BookChapterData>()
                    try {
                        val chapterArray = JSONArray(infoJson)
                        var chapterJson: String
                        for (index in 0 until chapterArray.length()) {
                            // Each array element is itself a JSON string that JsonUtils then
                            // parses, matching what saveChapterList writes.
                            chapterJson = chapterArray.getString(index)
                            val chapterData = JsonUtils.fromJson(BookChapterData::class.java, chapterJson) as BookChapterData
                            chapterList.add(chapterData)
                        }
                        // An empty array returns an empty list rather than null, and
                        // queryChapterList treats that as a cache miss.
                        return@withContext chapterList
                    } catch (e: Exception) {
                        // A parse failure drops any chapters already read, and the method falls
                        // through to return null.
                        e.printStackTrace()
                    }
                }
            }
            return@withContext bookChapterList
        }
    }

    /**
     * 先从缓存获取章节列表，缓存为空时从网络获取
     */
    override suspend fun queryChapterList(scope: CoroutineScope, context: CoroutineContext, bookName: String?, bookAuthor: String?, sourceId: String): List<BookChapterData>? {
        if (bookName.isNullOrBlank() || bookAuthor.isNullOrBlank()) {
            return null
        }
        val bookId = MeshBook.bookUUID(bookName, bookAuthor)
        // A cache hit returns without touching the network or the database.
        val cachedList = fetchChapters(scope, context, bookId, sourceId)
        if (!cachedList.isNullOrEmpty()) {
            return cachedList
        }
        // The network result is not written to the list file here; saveChapterList has to be
        // called for that.
        return queryChapterListFromNet(scope, context, bookName, bookAuthor, sourceId)
    }

    /**
     * 从网络获取章节列表，并写入数据库
     */
    override suspend fun queryChapterListFromNet(scope: CoroutineScope, context: CoroutineContext, bookName: String, bookAuthor: String, sourceId: String): List<BookChapterData>? {
        if (bookName.isBlank() || bookAuthor.isBlank()) {
            return null
        }
        val source = appDb.bookSourceDao.getBookSourceByMainId(sourceId) ?: return null
        val bookFinder = MeshBookFinder(scope, context)
        bookFinder.setBookName(bookName)
        bookFinder.setAuthor(bookAuthor)
        val sourceFinder = bookFinder.sourceId(source.bookSourceMainId)
        sourceFinder.fetchTocEnabled = true
        val book = sourceFinder.getBook() ?: return null
        // A failed or cancelled chapter-list request gives null.
        val chapters = try {
            // Errors are caught here, so only this request's failures are logged. A lookup failure
            // above simply returns null.
            withContext(context) { WebBook.getChapterListAwait(scope, source, book) }
        } catch (e: Exception) {
            log("$bookName$bookAuthor$sourceId${e.message}")
            return null
        }
        chapters.forEach { chapter ->
            chapter.bookUUID = book.bookUUID
            // The id is refreshed after bookUUID is set and before the insert, so the stored row
            // carries both.
            chapter.refreshChapterId()
            appDb.bookChapterDao.insert(chapter)
        }
        return chapters.map { chapter ->
            BookChapterData(book.bookUUID, chapter.title, BookChapter.id(chapter.url), chapter.getAbsoluteURL())
        }.toMutableList()
    }

    /**
     * 缓存章节基本信息至文件缓存
     * @param bookName String
     * @param bookAuthor String
     * @param sourceId String
     * @param chapterList List<BookChapterData>
     */
    override suspend fun saveChapterList(bookName: String, bookAuthor: String, sourceId: String, chapterList: List<BookChapterData>) {
        withContext(Dispatchers.IO) {
            val bookId = MeshBook.bookUUID(bookName, bookAuthor)
            if (bookId.isNotEmpty() && chapterList.isNullOrEmpty().not()) {
                val file: File = resolveChapterListFile(bookId, sourceId)
                // The old file is deleted first, so the new list replaces it rather than being
                // appended.
                if (file.exists()) {
                    file.delete()
                }
                if (FileUtils.createFile(file.absolutePath)) {
                    val chapterListJson = JsonUtils.toJson(chapterList)
                    // A failed write is swallowed, and the title record is skipped because it
                    // comes after the write in the same block.
                    runCatching {
                        FileUtils.writeBytes(file, chapterListJson.toByteArray())
                        // 记录最后章节标题
                        val lastChapterTitle = chapterList.lastOrNull()?.title ?: ""
                        val now = LocalDateTime.now().format(dateFormat)
                        //写入当前日期时间
                        if (StringUtils.isNotEmpty(lastChapterTitle)) LastChapterTitleData(bookId, sourceId, chapterList.size.toString(), "0", lastChapterTitle, now).saveOrUpdate("bookUUID = ? and bookSourceMainId = ?", bookId, sourceId)
                    }
                }
            }
        }
    }

    /**
     * 是否有新章节
     * @param bid String : book id
     * @param sid String : source id
     * @return Boolean
     */
    override suspend fun isLastChapterChanged(bid: String, sid: String): Boolean {
        var newChapter = true
        val lastChapterData: LastChapterTitleData = withContext(Dispatchers.IO) {
            LastChapterTitleQuery(bid, sid).invoke()
        } ?: return true
        val curTime = LocalDateTime.now().format(dateFormat) // 当前时间字符串
        val lastCheckTime = lastChapterData.lastCheckTime
        // 最后一次检查时间、最新章节标题不为空时
        if (StringUtils.isNotEmpty(lastCheckTime) &&
            StringUtils.isNotEmpty(lastChapterData.lastChapterTitle)) {
            val curTime2 = LocalDateTime.parse(curTime, dateFormat)
            val checkTime = LocalDateTime.parse(lastCheckTime, dateFormat)
            //计算当前时间和上次检查时间的时间间隔
            val diffMillis = curTime2.toEpochSecond(OffsetDateTime.now().offset) - checkTime.toEpochSecond(OffsetDateTime.now().offset)
            if (diffMillis < DataStoreDefaults.cacheExpirySeconds) {
                newChapter = false
            }
        }
        return newChapter
    }

    // 删除书籍
    override fun deleteBook(bookName: String, author: String) {
        val bid = MeshBook.bookUUID(bookName, author)
        // Deletion runs in the background, so the files may still exist when this returns. It
        // removes both the chapter texts and the chapter list files of the book.
        mainScope.launch(Dispatchers.IO) {
            getBookCacheDir(bid).deleteRecursively()
        }
    }

    // 删除章节
    override fun deleteChapter(bookId: String, cid: String): Boolean {
        // Returns false when nothing is cached or when File.delete fails.
        var result = false
        if (isChapterCached(bookId, cid)) {
            // 已缓存则删除缓存文件
            getChapterInfoCacheFilePath(bookId, cid).run {
                result = delete()
            }

        }
        return result
    }

    //阅读章节
    override fun readChapter(bookId: String, chapterId: String) {
        // Each call saves a new row, even for a chapter already marked; isChapterRead only needs
        // one match.
        val record = MeshBookChapterRecord()
        record.bid = bookId
        record.cid = chapterId
        record.save()
    }

    override fun isChapterRead(bookId: String, chapterId: String): Boolean {
        var result = false
        try {
            // Any query error is printed and the chapter reads as unread.
            val recordEntity = LitePal.where("bid = ? and cid = ?", bookId, chapterId).findFirst(MeshBookChapterRecord::class.java)
            if (recordEntity != null) {
                result = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return result
    }

    /**
     * 保存章节内容至缓存文件
     * @param bookId String
     * @param chapterId String
     * @param content String
     * @return Boolean
     */
    internal suspend fun saveChapterContent(bookId: String, chapterId: String, content: String): Boolean {
        var saved = false
        withContext(Dispatchers.IO) {
            val file = getChapterInfoCacheFilePath(bookId, chapterId)
            // The result depends only on createFile succeeding; the outcome of writeBytes is not
            // checked. loadChapterContent ignores this result.
            if (FileUtils.createFile(file.absolutePath)) {
                FileUtils.writeBytes(file, content.toByteArray())
                saved = true
            }
        }
        return saved
    }

    private fun getBookCacheDir(bookId: String): File {
         return File(cacheRootDir, "$bookId${File.separator}")
    }

    /**
     * 章节列表缓存文件
     * @param bookId String
     * @param sourceId String
     * @return File
     */
    private fun resolveChapterListFile(bookId: String, sourceId: String): File {
        // The source id is part of the key, so each source keeps its own list file inside the book
        // folder.
        val fileName = KeyDeriver.derive("$bookId$sourceId") + cacheSuffix
        return File(getBookCacheDir(bookId), fileName)
    }

    internal fun log(content: String) {
        LogRegistry.meshBookLogger.info("[BookMeshChapterProviderImpl]${content}")
    }

    companion object {
        /**
         * The same pattern both writes and parses the check timestamps, so stored values
         * round-trip at one-second precision.
         */
        private val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        /**
         * Created once, on first access, under a lock.
         */
        val singletonHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BookMeshChapterProviderImpl() }
    }
}
