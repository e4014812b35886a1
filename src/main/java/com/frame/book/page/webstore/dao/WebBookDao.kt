/*
 * Stores the user's web-book shelf in LitePal and picks the table from the login state on every
 * call: ServerWebBookBean rows when logged in, WebBookBean rows otherwise. Server rows are
 * converted through toWebBookBean, so callers always receive WebBookBean. When logged in, adding
 * and removing also go through the server, using BookApi.addWebBook and the del_search_book_shelf
 * POST. When logged out, they touch only the local table. Because the table is chosen at call
 * time, a login change between calls switches which shelf is read and written.
 */
package com.frame.book.page.webstore.dao

import com.dorvilin.base.rxhttp.await.await
import com.frame.book.bean.ServerWebBookBean
import com.frame.book.http.BookApi
import com.frame.book.reader.web.BookWebManager
import com.frame.log.LogRegistry
import com.frame.plank.bean.WebBookBean
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreDefaults
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import book.reader.toolbar.ReaderLazyHolder
import http.request.BaseRequest
import http.request.HttpMethod
import http.request.PostRequest
import app.util2.AppServices
import text.StringUtils
import app.util.ToastManager

object WebBookDao {

    //根据bookId，删除网络书籍
    fun deleteBook(bookId: String) {
        // runCatching swallows any database error, so a failed delete gives no signal to the
        // caller.
        kotlin.runCatching {
            if (AppServices.getUserCenterService().isLogin()) {
                LitePal.deleteAll(ServerWebBookBean::class.java, "bookId = ?", bookId)
            }else{
                LitePal.deleteAll(WebBookBean::class.java, "bookId = ?", bookId)
            }
        }

    }

    //根据bookId，查找网络书籍
    fun findBook(bookId: String): WebBookBean? {
        // Any exception becomes null, so a failed lookup reads the same as "not on shelf" to
        // addBook and inBookShelf.
        return kotlin.runCatching {
            if (AppServices.getUserCenterService().isLogin()) {
                val serverWebBookBean: ServerWebBookBean? =
                    LitePal.where("bookId = ?", bookId).findFirst(ServerWebBookBean::class.java)
                serverWebBookBean?.let {
                    toWebBookBean(it)
                }
            } else {
                val oldBook = LitePal.where("bookId = ?", bookId)
                    .findFirst(WebBookBean::class.java)
                oldBook
            }
        }.getOrNull()
    }

    //添加网络书籍
    suspend fun addBook(book: WebBookBean?): Boolean {
        // Returns false for a null book, a blank id, a duplicate, a full shelf, or a null server
        // reply. It returns true only after a local save when logged out, or a non-null add
        // response when logged in.
        if (book == null) return false
        return withContext(Dispatchers.IO) {
            if(StringUtils.isEmpty(book.bookId)){
                return@withContext false
            }
            //判定是否已经添加本书
            if (findBook(book.bookId) != null) {
                return@withContext false
            }

            //判定是否登入
            if (AppServices.getUserCenterService().isLogin().not()) {
                book.save()
                return@withContext true
            }

            //登入则不能超过限制（服务器）
            val limitNumber =
                if (AppServices.getUserCenterService().isVip()) PlankCacheConfig.getApiSiteConfig()?.limits?.getVipLimit() ?: DataStoreDefaults.maxBookCount else
                    PlankCacheConfig.getApiSiteConfig()?.limits?.getUserLimit() ?: DataStoreDefaults.maxFilmCount
            // Login was already confirmed above, so the else branch is reached only if the login
            // state changes between the two checks.
            if (AppServices.getUserCenterService().isLogin()) {
                val bookNum: Int = LitePal.count(ServerWebBookBean::class.java)
                // limitNumber is the site config's VIP or user limit, falling back to a
                // DataStoreDefaults value. Because the test is >=, a limit of 100 with 100 stored
                // books refuses the add and shows a toast with the limit.
                if (bookNum >= limitNumber) {
                    ToastManager.getInstance().showToast(0, "您最多可添加${limitNumber}本书")
                    return@withContext false
                }
            } else {
                val bookNum: Int = LitePal.count(WebBookBean::class.java)
                if (bookNum >= limitNumber) {
                    ToastManager.getInstance().showToast(0, "您最多可添加${limitNumber}本书")
                    return@withContext false
                }
            }

            //添加接口
            val addResult =
                BookApi.addWebBook(
                    book,
                    0,
                    0,
                    "0%"
                ).await()
            // No local row is written here; success only logs and calls refresh on the mesh book
            // service.
            if (addResult != null) {
                LogRegistry.webBookLogger.info("添加成功")
                AppServices.getMeshBookService().refresh()
                return@withContext true
            }
            return@withContext false

        }
    }

    //移除网络书籍
    suspend fun removeBook(bookId: String?): Boolean {
        // A null or blank id returns false before any storage or network work.
        if (StringUtils.isEmpty(bookId)) return false

        return withContext(Dispatchers.IO) {
            //判定是否登入
            if (AppServices.getUserCenterService().isLogin().not()) {
                LogRegistry.webBookLogger.info("删除成功")
                LitePal.deleteAll(WebBookBean::class.java, "bookId = ?", bookId)
                return@withContext true
            }
            //登入删除接口
            val deleteUrl =
                ApiConfig.baseUrl() + "v1/book_shelf/del_search_book_shelf"
            val request =
                PostRequest(deleteUrl, HttpMethod.POST)
            // Each delete request gets a fresh UUID tag.
            request.tag = StringUtils.UUID()
            request.addParam("book_uuid", bookId ?: "", false)
            val deleteResult = HttpClient.toAwait(request).await()
            // Only a non-null reply deletes the server-table row, the download core's record and
            // the chapter data. A null reply leaves all three in place and returns false.
            if (deleteResult != null) {
                LogRegistry.webBookLogger.info("删除成功")
                LitePal.deleteAll(ServerWebBookBean::class.java, "bookId = ?", bookId)
                //删除本地书籍的阅读记录
                ReaderLazyHolder.downloadCore.deleteBook(bookId ?: "", null)
                //删除本地数据
                BookWebManager.chapter.deleteBook(bookId ?: "")
                return@withContext true
            } else {
                return@withContext false
            }
        }
    }

    fun inBookShelf(bookId: String): Boolean {
        return findBook(bookId) != null
    }

    //分页查询网络书籍，page 从 1 开始
    fun queryBooks(page: Int, pageSize: Int): MutableList<WebBookBean> {
        // page is 1-based: page 3 with pageSize 20 gives offset 40. Page 0 or a negative page is
        // clamped to offset 0, the same as page 1.
        val offset = (page - 1).coerceAtLeast(0) * pageSize
        return kotlin.runCatching {
            if (AppServices.getUserCenterService().isLogin()) {
                // The logged-in shelf sorts by lastUpdateTime descending and the local shelf by
                // updateTime descending. Any error yields an empty list.
                LitePal.order("lastUpdateTime desc").limit(pageSize).offset(offset)
                    .find(ServerWebBookBean::class.java)
                    .mapTo(ArrayList()) { toWebBookBean(it) }
            } else {
                LitePal.order("updateTime desc").limit(pageSize).offset(offset)
                    .find(WebBookBean::class.java).toMutableList()
            }
        }.getOrElse { ArrayList() }
    }

    /**
     * Unlike the other reads, this is not wrapped in runCatching, so database errors reach the
     * caller.
     */
    fun bookCount(): Int {
        return if (AppServices.getUserCenterService().isLogin()) {
            LitePal.count(ServerWebBookBean::class.java)
        } else {
            LitePal.count(WebBookBean::class.java)
        }
    }

    suspend fun clear() {
        if (AppServices.getUserCenterService().isLogin()) {
            // The logged-in clear also removes the last-update key through clearBooks; the
            // logged-out clear only deletes rows.
            clearBooks()
        } else {
            withContext(Dispatchers.IO) {
                LitePal.deleteAll(WebBookBean::class.java)
            }
        }
    }

    /**
     * Runs on the caller's thread. An id with no matching row changes nothing.
     */
    fun saveReadPercent(bookId: String, readPercent: String) {
        val values = android.content.ContentValues()
        values.put("readPercent", readPercent)
        if (AppServices.getUserCenterService().isLogin()) {
            LitePal.updateAll(ServerWebBookBean::class.java, values, "bookId = ?", bookId)
        } else {
            LitePal.updateAll(WebBookBean::class.java, values, "bookId = ?", bookId)
        }
    }

    /**
     * The server row's lastUpdateTime becomes updateTime, and a null value becomes an empty
     * string.
     */
    private fun toWebBookBean(bean: ServerWebBookBean): WebBookBean =
        WebBookBean(
            bookId = bean.bookId,
            bookName = bean.bookName,
            bookCover = bean.bookCover,
            bookLink = bean.bookLink,
            readPercent = bean.readPercent,
            updateTime = bean.lastUpdateTime ?: ""
        )
}
