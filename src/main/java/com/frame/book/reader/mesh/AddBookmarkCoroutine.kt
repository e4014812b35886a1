/*
 * Adds a bookmark for the reader's current position and shows a toast when the server replies. It
 * shows the loading indicator, reads the book, chapter, page and source from the dialog's reader,
 * then posts them to the add-bookmark endpoint. The loading indicator is dismissed only after the
 * awaited request returns.
 */
package com.frame.book.reader.mesh

import text.StringUtils
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.dorvilin.base.rxhttp.await.await
import com.frame.book.http.BookApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import http.request.HttpMethod
import http.request.PostRequest

internal suspend fun AddBookmarkCoroutine(dialog: BookMeshMoreDialog) {
    dialog.reader.showLoading()
    BookApi.run {
        val bookUUId = dialog.reader.viewModel.requireBookData().bookId()
        // With no current chapter, the chapter id and name are sent as empty strings rather than
        // omitted.
        val chapterUUId = dialog.reader.meshPageLoader.getCurrentChapter()?.cid ?: ""
        val chapterName = dialog.reader.meshPageLoader.getCurrentChapter()?.title ?: ""
        // The page position is sent as text.
        val chapterPage = dialog.reader.meshPageLoader.pagePos.toString()
        val sourceId = dialog.reader.viewModel.requireBookData().bookSourceMainId()
        val url = ApiConfig.baseUrl() + "v1/book_read/add_bookmark"
        val request = PostRequest(url, HttpMethod.POST)
        // A fresh UUID tags each request, so no two calls share a tag.
        request.tag = StringUtils.UUID()
        request.addParam("type", 1, false)
        HttpClient.toAwait(
            request
                .addParam("book_uuid", bookUUId, false)
                .addParam("chapter_uuid", chapterUUId, false)
                .addParam("chapter_name", chapterName, false)  // 章节名称
                .addParam("chapter_page", chapterPage, false) // 章节页码
                .addParam("source_uuid", sourceId, false)
        )
    }.await()?.apply {
        // This runs only when await yields a non-null result.
        ToastManager.getInstance().showIconToast(i0_2.d("添加成功"))
    }
    dialog.reader.dismissLoading()
}
