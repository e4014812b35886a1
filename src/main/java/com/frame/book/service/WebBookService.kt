/*
 * Backs a routed service for a shelf of web books. Shelf edits and queries go straight to
 * WebBookDao. Reading progress is saved through BookWebManager and read back through a lazily
 * created WebBookRecordImpl, and readBook opens the reader route. synchronize runs only for a
 * logged-in user. It first uploads every locally stored WebBookBean with its saved chapter and
 * page, deleting each local row the server accepted, then pulls shelf changes since the stored
 * update time and version and applies them locally. Any exception inside synchronize is caught by
 * runCatching and not rethrown.
 */
package com.frame.book.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.frame.book.http.BookApi
import com.frame.book.page.webstore.dao.WebBookDao
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenWebBook
import com.frame.book.reader.openBook.saveWebBook
import com.frame.book.reader.web.BookWebChapterProviderImpl
import com.frame.book.reader.web.BookWebManager
import com.frame.book.reader.web.WebBookRecordImpl
import com.frame.log.LogRegistry
import com.frame.plank.bean.BookRecordRepository
import com.frame.plank.bean.WebBookBean
import com.frame.plank.datastore.DataStoreWebBook
import com.frame.plank.router.book.IWebBookService
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util2.AppServices
import app.event.SyncEvent
import org.litepal.LitePal
import app.router.RouteRequest
import text.StringUtils
import java.io.File

@Route(path = "/book/WebBookService")
class WebBookService : IWebBookService {

    private val daoLazy = lazy {
        WebBookDao
    }

    /**
     * The record repository is fetched on first use by readRecord or synchronize, and readRecord
     * then returns that same instance every time.
     */
    private val recordLazy = lazy {
        WebBookRecordImpl.getInstance()
    }

    private val dao by daoLazy

    override fun init(context: Context) {

    }

    override fun prepare() {

    }

    override fun refresh() {
        // Does not touch the dao; it only posts a SyncEvent, so whatever observes that event
        // decides whether to sync.
        LiveEventBus.get(SyncEvent::class.java).post(SyncEvent())
    }

    override suspend fun addBook(webBook: WebBookBean): Boolean {
        return dao.addBook(webBook)
    }

    override suspend fun removeBook(bookId: String): Boolean {
        return dao.removeBook(bookId)
    }

    override suspend fun clear() {
        dao.clear()
    }

    override fun findBook(bookId: String): WebBookBean? {
        return dao.findBook(bookId)
    }

    override fun inBookShelf(bookId: String): Boolean {
        return dao.inBookShelf(bookId)
    }

    override fun queryBooks(page: Int, pageSize: Int): MutableList<WebBookBean> {
        return dao.queryBooks(page, pageSize)
    }

    override fun bookCount(): Int {
        return dao.bookCount()
    }

    override fun cacheFile(): File {
        return File(BookWebChapterProviderImpl.instance.RootPath)
    }

    override fun saveReadRecord(bookId: String, chapter: Int, pagePos: Int, readTitle: String) {
        // Progress is kept only when both values are nonzero, so chapter 3 with pagePos 0 is
        // dropped; the same rule filters records restored by synchronize.
        if (chapter != 0 && pagePos != 0) {
            BookWebManager.saveBookRecord(bookId, chapter, pagePos, readTitle)
        }
    }

    override fun saveReadPercent(bookId: String, readPercent: String) {
        dao.saveReadPercent(bookId, readPercent)
    }

    override fun readRecord(): BookRecordRepository {
        return recordLazy.value
    }

    override fun readBook(webBook: WebBookBean) {
        // Only the copy handed to the reader has an empty updateTime; the caller's webBook keeps
        // its value.
        val openBook = OpenWebBook(webBook.bookId, webBook.bookName, webBook.copy(updateTime = ""))
        // A repeated tap skips both navigation and saving.
        if (!OpenBook.isFastClick()) {

            OpenBook.registerReaders()

            val request = RouteRequest.fromUri("/book/ReaderWebBook").withInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.putParcelable("KEY_BOOK", openBook)
            request.navigateAsync(null, null)
            // Saving is launched after navigation starts, so opening the reader does not wait for
            // it.
            mainScope.tryLaunch {
                saveWebBook(openBook)
            }
        }
    }

    override suspend fun synchronize() {
        runCatching {
            if (AppServices.getUserCenterService().isLogin()) {
                LogRegistry.webBookLogger.info("开始同步全网书架")

                //上传本地记录的全网书架
                val localBooks = LitePal.findAll(WebBookBean::class.java)
                localBooks.forEach {
                    LogRegistry.webBookLogger.info("本地书籍：$it,添加到服务器")
                    // The record is read before any id change below, so it is keyed on the book's
                    // old id.
                    val record = recordLazy.value.readBookRecord(it.bookId)
                    // A link used as the id is replaced by createBookId, and the old id is kept as
                    // bookLink unless a link is already set.
                    if (it.bookId.startsWith("http")) {
                        val bookLink = it.bookId
                        it.createBookId()

                        if (StringUtils.isEmpty(it.bookLink)) {
                            it.bookLink = bookLink
                        }
                    }

                    val book = BookApi
                            .addWebBook(it,
                                    record.chapter, record.pagePos, it.readPercent ?: "0%")
                            .await { error ->
                                LogRegistry.webBookLogger.info("$it,添加失败：${error.message}")
                            }

                    // On a failed upload the row stays in the local table and is sent again on the
                    // next sync.
                    if (book != null) {
                        LogRegistry.webBookLogger.info("$it,添加成功")
                        if (it.delete() >= 1) {
                            LogRegistry.webBookLogger.info("删除本地书籍成功")
                        } else {
                            LogRegistry.webBookLogger.info("删除本地书籍失败！！！")
                        }
                    }
                }


                // The stored time and version let the server return only changes made since the
                // last successful pull.
                val lastUpdateTime = DataStoreWebBook.getWebBookStoreLastUpdateTime()
                val version = DataStoreWebBook.getWebBookStoreVersion()
                val list = BookApi
                        .getWebBookShelf(lastUpdateTime, version)
                        .await {
                            it.printStackTrace()
                        }

                if (list != null) {

                    list.book_shelf_list?.let { bookList ->

                        //同步成功后保存最终的时间
                        val preTime = bookList.maxOfOrNull {
                            it.lastUpdateTime ?: ""
                        } ?: ""
                        // The greatest lastUpdateTime is chosen by String comparison, with null
                        // counting as empty, so "99" beats "100"; an empty list stores an empty
                        // string.
                        DataStoreWebBook.setWebBookStoreLastUpdateTime(preTime)

                        //保存最新版本
                        DataStoreWebBook.setWebBookStoreVersion(list.version ?: "")


                        bookList.forEach {
                            // Deleted entries are removed by bookId. Other entries are upserted on
                            // a bookId match and then have their progress restored.
                            if (it.isDelete()) {
                                dao.deleteBook(it.bookId)
                                LogRegistry.webBookLogger.info("删除全网书架中的书籍：$it")
                            } else {
                                it.saveOrUpdate("bookId = ?", it.bookId)
                                LogRegistry.webBookLogger.info("保存全网书架中的书籍：$it")
                                saveReadRecord(it.bookId, it.chapterPos, it.pagePos, "")
                            }
                        }

                        // The size counts deleted and saved entries together.
                        LogRegistry.webBookLogger.info("同步完成：${bookList.size}")
                        LogRegistry.webBookLogger.info("同步全网书架结束")
                    }

                }
            }
        }
    }
}
