/*
 * Resolves a MeshBook for the finder's bookName and author by trying lookups in order. First it
 * tries the saved search result for bookSourceId, then the first change-source result not from an
 * index source, then a lookup using placeholder as book URL. Finally, if cacheEnabled, it runs a
 * fuzzy search through searchPage. Each stage runs only while earlier ones found nothing, and each
 * hit is logged with methodName as prefix.
 */
package com.frame.book.reader.mesh

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.isIndexSource
import kotlinx.coroutines.isActive
import text.StringUtils

internal suspend fun MeshBookFinder.bookFromSearchCoroutine(methodName: String): MeshBook? {
    MeshBookFinder.log("$methodName，书名[$bookName],作者[$author],书源[$bookSourceId],开始查找数据")

    // 在指定书源中查找匹配书名和作者的书
    var targetBook: MeshBook? = null
    if (bookSourceId.isNotEmpty()) {
        targetBook =
            appDb.searchBookDao.getSearchBook(bookName, author, bookSourceId)?.toBook()
        targetBook?.let {
            MeshBookFinder.log("$methodName，书名[${it.name}],作者[${it.author}],书源[${it.bookSourceMainId}],找到数据@$targetBook")
        }
    }

    // 查找匹配书名和作者的书，如果存在多个只获取第一个
    if (targetBook == null) {
        targetBook =
            appDb.searchBookDao.getChangeSourceSearch(bookName, author)
                .firstOrNull { !it.bookSourceMainId.isIndexSource() }?.toBook()
        targetBook?.let {
            MeshBookFinder.log("$methodName，书名[${it.name}],作者[${it.author}],书源[${it.bookSourceMainId}],通过书名和作者找到数据@$targetBook")
        }
    }

    // 通过BookUrl查找匹配的书，目录书源的书不使用
    if (targetBook == null && StringUtils.isNotEmpty(placeholder)) {
        "$methodName，书名[${bookName}],作者[${author}],书源[${bookSourceId}],".let { prefix ->
            MeshBookFinder.log("${prefix}bookUrl[$placeholder],通过bookUrl找数据")
            // takeUnless drops a match from an index source, leaving targetBook null so the fuzzy
            // stage can still run.
            targetBook = appDb.searchBookDao.getSearchBook(placeholder)?.toBook().takeUnless {
                // 如果是目录书源的话
                it?.bookSourceMainId?.isIndexSource() == true
            }
            targetBook?.let {
                MeshBookFinder.log("${prefix}bookUrl[$placeholder],通过bookUrl找到了数据@$targetBook")
            }
        }
    }

    // Database hits return here without touching searchPage.
    if (targetBook != null) return targetBook

    if (cacheEnabled) {
        MeshBookFinder.log("$methodName，书名[$bookName],作者[$author],书源[$bookSourceId],开启模糊查询！")
        // If scope is cancelled, the fuzzy search is skipped and null is returned.
        if (scope.isActive) {
            targetBook = searchPage.simpleSearchBook(bookName, author)?.toBook()
            MeshBookFinder.log("$methodName，书名[$bookName],作者[$author],书源[$bookSourceId],模糊查询找到了数据数据@$targetBook")
        }
    }

    return targetBook
}
