/*
 * Caches web-book chapter lists and chapter texts as files under the app's external files
 * directory, and records read chapters as rows in a LitePal table. Chapter lists come from
 * NetBookExtractor and are stored per book as one JSON array. Chapter text is fetched, extracted
 * and written once per chapter. File names use KeyDeriver.derive plus the ".wnb" suffix; lists
 * live in RootPath/bookId/ while texts live in RootPath/cn/bookId/. Callers share one instance
 * through the companion's lazy property.
 */
package com.frame.book.reader.web

import app.AppHolder
import com.dorvilin.base.ext.mainScope
import com.frame.book.crawl.NetBookExtractor
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.entity.WebBookChapterRecord
import com.tencent.bugly.crashreport.CrashReport
import app.util.KeyDeriver
import config.AppConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.litepal.LitePal
import app.util.FileUtils
import app.util.JsonUtils

class BookWebChapterProviderImpl : IWebBookChapterProvider {
    private val netBookExtractor = NetBookExtractor()
    /**
     * Built on first access and always ends with a separator, so relative paths can be appended
     * directly.
     */
    val RootPath by lazy {
        AppHolder.application.getExternalFilesDir(null)?.absolutePath +
            File.separator + "web_book_cache" + File.separator
    }
    private val SUFFIX_NB by lazy { ".wnb" }

    companion object {
        /**
         * Synchronized lazy creation means concurrent first callers all get the same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BookWebChapterProviderImpl()
        }
    }

    //  region=====================================接口操作===================================================

    override suspend fun queryChapterListFromNet(bookId: String, url: String): List<BookChapterData> {
        // Null chapter names or URLs become empty strings, and both numeric fields start at 0.
        return netBookExtractor.queryChapterList(url).map {
            return@map BookChapterData(
                bookId,
                it.chapterName ?: "",
                it.chapterId,
                it.chapterUrl ?: "",
                0L,
                0L
            )
        }.toList()
    }

    /**
     * 读取本地缓存的章节目录,如果没有，直接返回空,应该切换到线程池后再调用
     */
    override suspend fun queryChapterListFromLocal(bookId: String): List<BookChapterData> {
        val file = getChapterListCacheFilePath(bookId)
        return mutableListOf<BookChapterData>().apply {
            // A missing file, or a directory at that path, yields an empty list.
            if (file.exists() && file.isFile) {
                try {
                    val content = file.readText()
                    val jsonArray = JSONArray(content)
                    val length = jsonArray.length()
                    // Each array element is itself a JSON string decoded on its own. An exception
                    // stops the loop, but entries added before it stay in the returned list.
                    repeat(length) {
                        val data = JsonUtils.fromJson(BookChapterData::class.java, jsonArray.getString(it)) as BookChapterData
                        add(data)
                    }
                } catch (e: Throwable) {
                    // Parse failures are reported to Bugly only in test builds and are otherwise
                    // silent.
                    if (AppConfig.isTestApp) {
                        CrashReport.postCatchedException(e, Thread.currentThread())
                    }
                }
            }
        }
    }
    /**
     * 保存章节目录，应该切换到线程池调用
     */
    override suspend fun saveChapterList(bookId: String, data: List<BookChapterData>) {
        // An empty id or list leaves any existing cache file as it is.
        if (bookId.isEmpty() || data.isNullOrEmpty()) return
        val file = getChapterListCacheFilePath(bookId)
        // The old file is removed first so the new JSON replaces it rather than adding to it.
        if (file.exists()) FileUtils.deleteRecursively(file)
        if (FileUtils.createFile(file.absolutePath)) {
            val content = JsonUtils.toJson(data)
            kotlin.runCatching {
                FileUtils.writeBytes(file, content.toByteArray())
            }
        }
    }

    // 删除本地的所有书籍，应该在线程池调用
    override suspend fun deleteAllBook() {
        FileUtils.deleteRecursively(File(RootPath))
    }

    override fun deleteBook(bookId: String) {
        // Returns at once; the deletion runs later as a coroutine in mainScope, and only covers
        // the list folder RootPath/bookId/.
        mainScope.launch {
            FileUtils.deleteRecursively(getChapterRootFile(bookId))
        }
    }

    override suspend fun loadChapterContent(
        chapter: TxtChapter
    ): Boolean {
        val bookId = chapter?.bookId ?: ""
        val cid = chapter?.cid ?: ""
        val link = chapter?.realChapterLink ?: ""
        return loadChapterContent(bookId = bookId, chapterId = cid, chapterLink = link)
    }

    override suspend fun loadChapterContent(
        bookId: String,
        chapterId: String,
        chapterLink: String
    ): Boolean {
        // The page is fetched and parsed on the IO dispatcher.
        return withContext(Dispatchers.IO){
            val data = netBookExtractor.pageExtractor.extractorHtml(chapterLink, null)
            val content = netBookExtractor.extractorBookContent(chapterLink, data)
            // Text of 20 characters or fewer counts as a failed extraction; for example, a
            // 15-character result returns false and saves nothing. The saveChapterInfo result is
            // not checked, so true is returned even when an older file is kept.
            if (bookId.isNotEmpty() && chapterId.isNotEmpty() && content.length > 20) {
                saveChapterInfo(bookId, chapterId, content)
                return@withContext true
            }
            return@withContext false
        }
    }

    override fun isBookCached(bookId: String): Boolean {
        val file = getChapterRootFile(bookId)
        // listFiles returns null for a missing folder, which becomes 0 and therefore false.
        val num = file.listFiles()?.size ?: 0
        return num > 0
    }

    override fun isChapterCached(bookId: String, cid: String): Boolean {
        return getChapterInfoCacheFilePath(bookId, cid).exists()
    }

    override fun deleteChapter(bookId: String, cid: String): Boolean {
        return if (isChapterCached(bookId, cid)) {
            val file = getChapterInfoCacheFilePath(bookId, cid)
            file.delete()
        } else false
    }

    override fun readChapter(bookId: String, chapterId: String) {
        val record = WebBookChapterRecord().apply {
            this.bid = bookId
            this.cid = chapterId
        }
        // Each call inserts a new row, so one chapter can have several records.
        record.save()
    }

    override fun isChapterRead(bookId: String, cid: String): Boolean {
        try {
            // Any row matching both ids counts as read, so duplicate rows do not matter.
            val data = LitePal.where("bid = ? and cid = ?", bookId, cid).findFirst(WebBookChapterRecord::class.java)
            return data != null
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    //endregion

    // region=======================================辅助协助函数========================================================

    /**
     * 目录文件路径CACHE目录
     */
    private fun getChapterRootFile(bookId: String): File {
        return File(RootPath, bookId + File.separator)
    }

    /**
     *  保存book中章节的信息
     */
    private suspend fun saveChapterInfo(bookId:String,cid:String,content:String):Boolean{
        return withContext(Dispatchers.IO){
            if (bookId.isEmpty() || cid.isEmpty() || content.isEmpty()) return@withContext false
            val infoFile = getChapterInfoCacheFilePath(bookId, cid)
            // An existing chapter file is kept unchanged and reported as success.
            if (!infoFile.exists()) {
                if (FileUtils.createFile(infoFile.absolutePath)) {
                    // The true return leaves withContext from inside runCatching; if the write
                    // throws, control falls through to false.
                    kotlin.runCatching {
                        FileUtils.writeBytes(infoFile, content.toByteArray())
                        return@withContext true
                    }
                }
                return@withContext false
            }
            return@withContext true
        }

    }

    /**
     * 获取章节内容列表的文件记录
     */
    private fun getChapterListCacheFilePath(bookId: String): File {
        // Resolves to RootPath/bookId/<derived key>.wnb, inside the folder that deleteBook and
        // isBookCached inspect.
        return File(getChapterRootFile(bookId),"${KeyDeriver.derive(bookId)}$SUFFIX_NB")
    }

    override fun getChapterInfoCacheFilePath(bookId: String, cid: String): File {
        // The key is derived from bookId and cid joined together, giving one file per chapter
        // under RootPath/cn/bookId/.
        val relativePath =
            "cn" + File.separator + bookId + File.separator + KeyDeriver.derive(bookId + cid) + SUFFIX_NB
        return File(RootPath, relativePath)
    }
    //endregion

}
