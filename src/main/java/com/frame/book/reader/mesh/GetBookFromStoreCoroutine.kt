/*
 * Resolves a MeshBook for the finder's book name and author from the saved shelf record, filling
 * in a missing bookUrl or tocUrl through the shelf's book source. The shelf record is looked up by
 * MeshBook.bookUUID of name and author. A complete record is returned directly. An incomplete one
 * triggers a search of up to five pages, then a book-info request for the table-of-contents URL.
 * On success the matching BookSource is stored in finder.bookSource, but a result from an index
 * source is discarded and that field is cleared.
 */
package com.frame.book.reader.mesh

import com.frame.plank.bean.BookShelfData
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.isIndexSource
import com.brivotor.frame.data.getAppDb
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.util2.AppServices
import text.StringUtils

/**
 * 从书架保存的数据中查找书籍信息，数据缺失时通过书源补全
 */
class GetBookFromStoreCoroutine(
    private val finder: MeshBookFinder,
    private val methodName: String
) {

    /**
     * 根据书籍名字、作者，在书架和书源中查询
     */
    suspend operator fun invoke(scope: CoroutineScope): MeshBook? {
        // Activity is checked on finder.scope, and the same scope is passed to the web calls
        // below; once it is cancelled the whole lookup yields null.
        val findBook: MeshBook? = if (finder.scope.isActive) {
            MeshBookFinder.log("$methodName，书名[${finder.bookName}],作者[${finder.author}],书源[${finder.bookSourceId}],开始查找数据")
            // If getMeshBookService() returns null, the safe call makes findShelf null, so a
            // missing service is treated like a book that is not on the shelf.
            val findShelf: BookShelfData? = AppServices.getMeshBookService()?.findBook(MeshBook.bookUUID(finder.bookName, finder.author))
            if (findShelf == null) {
                MeshBookFinder.log("$methodName，书名[${finder.bookName}],作者[${finder.author}],书源[${finder.bookSourceId}],书架未找到数据！")
                null
            } else findShelf.let { shelf ->
                if (StringUtils.isNotEmpty(shelf.bookSourceMainId) && StringUtils.isNotEmpty(shelf.bookUrl) && StringUtils.isNotEmpty(shelf.tocUrl)) {
                    // Only a record with a non-empty source id, bookUrl and tocUrl is trusted as
                    // is; the fallbacks to "" merely satisfy the non-null constructor parameters.
                    MeshBookFinder.log("$methodName，书名[${finder.bookName}],作者[${finder.author}],书源[${shelf.bookSourceMainId}],bookUrl[${shelf.bookUrl}],tocUrl[${shelf.tocUrl}],从书架找到数据！")
                    MeshBook(
                        bookUrl = shelf.bookUrl ?: "",
                        name = shelf.name ?: "",
                        author = shelf.author ?: "",
                        coverUrl = shelf.cover,
                        bookSourceMainId = shelf.bookSourceMainId ?: "",
                        latestChapterTitle = shelf.getLatestChapterTitle(),
                        tocUrl = shelf.tocUrl ?: "",
                        canUpdate = shelf.isCanUpdate
                    )
                }
                else {
                    // These local copies start as "" when the shelf values are null. The search
                    // and book-info steps below overwrite them.
                    var bookUrl: String = shelf.bookUrl ?: ""
                    var tocUrl: String = shelf.tocUrl ?: ""
                    MeshBookFinder.log("$methodName，书名[${finder.bookName}],作者[${finder.author}],书源[${shelf.bookSourceMainId}],bookUrl[${shelf.bookUrl}],tocUrl[${shelf.tocUrl}],数据缺失！")
                    // If no source exists for this main id, the let block below is skipped and the
                    // result is null, even when the shelf already held a bookUrl.
                    val bookSource: BookSource? = getAppDb().bookSourceDao.getBookSourceByMainId(shelf.bookSourceMainId ?: "")
                    bookSource?.let { source ->
                        MeshBookFinder.log("$methodName，书名[${finder.bookName}],作者[${finder.author}],书源[${source.bookSourceMainId}][${source.bookSourceName}],bookUrl[${shelf.bookUrl}],tocUrl[${shelf.tocUrl}],找到书源！")
                        if (bookUrl.isEmpty()) {
                            // 缺少 bookUrl 时按书名逐页搜索（最多 5 页），取书名和作者都一致的结果
                            var page = 1
                            // Any exception thrown by a search ends the loop silently and leaves
                            // bookUrl empty. For example, no match on page 1 followed by a failure
                            // on page 2 stops the search there.
                            runCatching {
                                while (page <= 5) {
                                    MeshBookFinder.log("$methodName，书名[${finder.bookName}],开始查询第${page}页数据")
                                    val searchBook = WebBook.searchBookAwait(finder.scope, source, shelf.name ?: "", page)
                                        .firstOrNull {
                                            // Matching uses the shelf record's name and author,
                                            // not the finder's, and both fields must be equal.
                                            StringUtils.isEqual(shelf.name, it.name) && StringUtils.isEqual(shelf.author, it.author)
                                        }
                                    if (searchBook != null) {
                                        // For example, a match on page 3 takes bookUrl and tocUrl
                                        // from that result and breaks, so pages 4 and 5 are never
                                        // requested.
                                        bookUrl = searchBook.bookUrl
                                        tocUrl = searchBook.tocUrl
                                        MeshBookFinder.log("$methodName，书名[${finder.bookName}],书源[${searchBook.bookSourceMainId}],bookUrl[$bookUrl],tocUrl[$tocUrl],开始查询第${page}页数据")
                                        break
                                    }
                                    page++
                                }
                            }
                        }
                        if (bookUrl.isNotEmpty()) {
                            MeshBookFinder.log("$methodName，${finder.bookName},找到BookUrl：bookUrl($bookUrl}),tocUrl($tocUrl),bookSourceMainId(${source.bookSourceMainId})")
                        } else {
                            MeshBookFinder.log("$methodName，${finder.bookName},未找到BookUrl：bookUrl($bookUrl),tocUrl($tocUrl),bookSourceMainId(${source.bookSourceMainId})")
                        }
                        // The book-info request runs only when a bookUrl is known and tocUrl is
                        // still empty. It sits outside runCatching, so a failure here propagates
                        // out of invoke.
                        if (tocUrl.isEmpty() && bookUrl.isNotEmpty()) {
                            MeshBookFinder.log("$methodName，${finder.bookName},开始查找tocUrl")
                            val bookInfo = WebBook.getBookInfoAwait(
                                finder.scope,
                                source,
                                MeshBook(
                                    bookUrl = bookUrl,
                                    name = shelf.name ?: "",
                                    author = shelf.author ?: "",
                                    coverUrl = shelf.cover,
                                    bookSourceMainId = shelf.bookSourceMainId ?: "",
                                    latestChapterTitle = shelf.getLatestChapterTitle(),
                                    tocUrl = tocUrl,
                                    canUpdate = shelf.isCanUpdate
                                ),
                                true
                            )
                            // tocUrl is replaced by whatever the book info returns, which may
                            // itself be empty.
                            tocUrl = bookInfo.tocUrl
                        }
                        // A book is built only when both URLs are now known; otherwise the result
                        // is null.
                        val book: MeshBook? = if (bookUrl.isNotEmpty() && tocUrl.isNotEmpty()) {
                            MeshBookFinder.log("$methodName，${finder.bookName},找到tocUrl：bookUrl($bookUrl),tocUrl($tocUrl)")
                            MeshBook(
                                bookUrl = bookUrl,
                                name = shelf.name ?: "",
                                author = shelf.author ?: "",
                                coverUrl = shelf.cover,
                                bookSourceMainId = shelf.bookSourceMainId ?: "",
                                latestChapterTitle = shelf.getLatestChapterTitle(),
                                tocUrl = tocUrl,
                                canUpdate = shelf.isCanUpdate
                            )
                        } else {
                            null
                        }
                        MeshBookFinder.log("$methodName，${finder.bookName},查询结束，bookUrl($bookUrl),tocUrl($tocUrl)")
                        book
                    }
                }
            }
        } else {
            null
        }

        if (findBook != null) {
            // The source is read again by the result's own main id. On the complete-shelf path,
            // this is the first source lookup.
            finder.bookSource = getAppDb().bookSourceDao.getBookSourceByMainId(findBook?.bookSourceMainId ?: "")
            MeshBookFinder.log("$methodName，书名[${finder.bookName}],作者[${finder.author}],书源[${findBook?.bookSourceMainId}][${finder.bookSource?.bookSourceName}],查找到书源信息")
        }

        // 去掉索引书源
        finder.bookSource?.bookSourceMainId?.let { mainId ->
            if (mainId.isIndexSource()) {
                // This check also runs when findBook is null, against any bookSource already left
                // on the finder. Clearing the field together with returning null keeps an index
                // source from reaching callers through either channel.
                finder.bookSource = null
                return null
            }
        }
        // Reached only when the source is absent or is not an index source.
        return findBook
    }
}
