/*
 * Emits book candidates into a flow for a MeshBookFinder, trying the shelf store first and then
 * the search table. It reads the finder's name, author and flags, and can overwrite its
 * bookSource. If a shelf copy and a source are both present, that copy is emitted at once; the
 * search result then decides whether it is emitted again or the search book is emitted instead.
 * Each path ends by cancelling the collecting coroutine's context.
 */
package com.frame.book.reader.mesh

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.isActive
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import text.StringUtils
import kotlin.coroutines.coroutineContext

/**
 * Extension on the collector so the flow builder in getBookFlow can hand its body to this
 * function.
 */
internal suspend fun FlowCollector<MeshBook?>.collectBookFlow(mesh: MeshBookFinder) {

    if (!mesh.scope.isActive) {

        // 协程被取消，发射空数据

        emit(null)
        coroutineContext.cancel()
    }

    if (StringUtils.isEmpty(mesh.bookName)) {
        MeshBookFinder.log("getBookFlow，书名[${mesh.bookName}],作者[${mesh.author}],书源[${mesh.bookSourceId}],书名不能为空!")
        emit(null)
        coroutineContext.cancel()
    }

    // Set only when the shelf lookup succeeded and a source was already set. The search below
    // still runs either way; this flag picks which branch handles its result.
    var dontSearch = false

    // 尝试从书架中获取该书

    val inideBook = mesh.getBookFromStore()

    if (inideBook != null && mesh.bookSource != null) {

        MeshBookFinder.log("getBookFlow，书名[${inideBook.name}],书源[${mesh.bookSource?.bookSourceMainId}][${inideBook.bookSourceMainId}],从书架找到书籍!")

        dontSearch = true

        emit(inideBook)
    }

    val searchBook = mesh.getBookFromSearch()

    // Example: shelf and search both give main id A, so the shelf book is emitted a second time
    // and the flow stops. If search gives B or null, neither this branch nor the next matches.
    // Control then reaches the not-found log, after the shelf book was already emitted.
    if (dontSearch && searchBook != null && searchBook.bookSourceMainId == inideBook?.bookSourceMainId) {

        // 书架数据与搜索结果的书源一致

        emit(inideBook)
        coroutineContext.cancel()
        return
    }

    // The source is looked up again from the search book's main id, replacing any value set
    // earlier.
    if (!dontSearch && searchBook != null) {

        // 书架中没有找到，使用搜索表的数据

        mesh.bookSource = appDb.bookSourceDao.getBookSourceByMainId(searchBook.bookSourceMainId)

        MeshBookFinder.log("getBookFlow，书名[${searchBook.name}],书源[${mesh.bookSource?.bookSourceMainId}][${searchBook.bookSourceMainId}],书架打开失败，从搜索表找到数据!")

        if (mesh.fetchTocEnabled) {

            // Unlike getBook, any tocUrl fetched here is not copied back into the search table.
            if (StringUtils.isEmpty(searchBook.tocUrl)) {

                mesh.bookSource?.let { WebBook.getBookInfoAwait(mesh.scope,it,searchBook,mesh.allowUpdate) }
            }
        }

        emit(searchBook)
        coroutineContext.cancel()
        return
    }

    // 就是没有找到任何数据

    MeshBookFinder.log("getBookFlow，书名[${mesh.bookName}],书源[${mesh.bookSourceId}],从搜索中未找到数据！")
    coroutineContext.cancel()
}
