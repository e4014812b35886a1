/*
 * Downloads one chapter's text from the book's source and stores it, retrying on failure. The
 * shared BooleanRef reports success back to the caller, and the loop also ends if something else
 * sets it. The method returns false only when no source matches the book's main id; otherwise it
 * returns Unit.
 */
package com.frame.book.reader.mesh

import com.blankj.utilcode.util.e_2
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ChapterContentLoader(
    private val book: MeshBook,
    private val result: Ref.BooleanRef,
    private val provider: BookMeshChapterProviderImpl,
    private val chapterId: String,
    private val scope: CoroutineScope
): suspend () -> Any {

    override suspend fun invoke(): Any {
        val source = appDb.getBookSourceDao().getBookSourceByMainId(book.bookSourceMainId)
        if (source == null)
            return false
        var count = 0
        // count goes up only on a failed attempt, so the loop stops after 10 failures. For
        // example, a chapter row that never appears gives ten passes, then the loop exits with
        // result.element still false.
        while (count < 10 && !result.element) {
            provider.log("书名：${book.name},作者：${book.author},书源：${book.bookSourceMainId},查询章节内容")
            val bookChapter = appDb.getBookChapterDao().getChapter(chapterId)
            if (bookChapter == null) {
                e_2.a(1000)
                count++
                provider.log("书名：${book.name},作者：${book.author},书源：${book.bookSourceMainId},第${count}次，保存失败！")
                continue
            }
            val content = WebBook.getContentAwait(scope, source, book, bookChapter)
            // Text of 20 characters or fewer counts as a failure and is retried, as is an empty
            // book UUID or chapter id.
            if (book.bookUUID().isNotEmpty() && chapterId.isNotEmpty() && content.length > 20) {
                provider.saveChapterContent(book.bookUUID(), chapterId, content)
                result.element = true
                provider.log("书名：${book.name},作者：${book.author},书源：${book.bookSourceMainId},第${count}次，章节保存成功！")
            } else {
                e_2.a(1000)
                count++
                provider.log("书名：${book.name},作者：${book.author},书源：${book.bookSourceMainId},第${count}次，保存失败！")
            }
        }
        return Unit
    }
}
