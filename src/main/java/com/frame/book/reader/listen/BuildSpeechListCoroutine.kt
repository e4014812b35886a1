/*
 * Turns a chapter's pages into speech segments for reading aloud, appending one list per page to
 * the caller's target. The chapter is paginated through PageLayout, and each page's lines are
 * grouped into SpeechData items, one per paragraph. A paragraph begins at a line that starts with
 * two full-width spaces. A final pass joins paragraphs that run across a page break and flags the
 * last segment so playback knows where the chapter ends.
 */
package com.frame.book.reader.listen

import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.manager.PageLayout
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.tts.engine.SpeechData

suspend fun BookListenImpl.Companion.buildSpeechListCoroutine(
    instance: BookListenImpl,
    pageLoader: PageLoader,
    chapterPosition: Int,
    pagePosition: Int,
    target: MutableList<MutableList<SpeechData>>,
) {
    val bookid = ReaderLazyHolder.currentBookName
    val writerid = ""
    val bookTpname = ReaderLazyHolder.currentChapterName
    // An index past the end is clamped to the last chapter for pagination only; the later lookup
    // with the raw chapterPosition still returns early when it is out of range.
    val pos = if (chapterPosition >= pageLoader.chapterList.size) {
        pageLoader.chapterList.size - 1
    } else chapterPosition

    val chapterInfo = pageLoader.chapterList.getOrNull(pos)

    val chapterReader = pageLoader.getChapterReader(chapterInfo)
    val pagePositionList = if (chapterInfo != null && chapterReader != null) {
        PageLayout.paginate(
            chapterInfo, chapterReader, chapterPosition, force = false
        )
    } else null
    if (pagePositionList == null) return
    val chapter = pageLoader.chapterList.getOrNull(chapterPosition) ?: return

    // Pages before pagePosition are skipped, so reading can start mid-chapter; a start at or past
    // the page count adds nothing.
    for (position in pagePosition until pagePositionList.size) {

        val pagePosition = pagePositionList.getOrNull(position) ?: return
        val pageList = ArrayList<SpeechData>()
        //本页第一段
        val splitIndex = pagePosition.splitIndex
        var speechList: SpeechData? = null
        pagePosition.lines?.forEachIndexed { index, textText ->
            if (index in 0 until splitIndex) {
                if (speechList == null) {
                    speechList = SpeechData(bookid, writerid, bookTpname, chapter.cid, chapter.title, pagePosition.pagePosition, chapterPosition)
                }
                speechList!!.addLine(index, textText)
            }
        }
        speechList?.let { pageList.add(it.copy()) }
        //本页其它段落
        val linesCount = pagePosition.lines?.size ?: 0
        speechList = null
        pagePosition.lines?.forEachIndexed { index, textText ->
            //排除前面部分
            if (index in splitIndex until linesCount) {
                if (textText.startsWith("\u3000\u3000")) {
                    speechList?.let { pageList.add(it.copy()) }
                    speechList = SpeechData(bookid, writerid, bookTpname, chapter.cid, chapter.title, pagePosition.pagePosition, chapterPosition)
                    speechList!!.addLine(index, textText)
                } else {
                    if (speechList == null) {
                        speechList = SpeechData(bookid, writerid, bookTpname, chapter.cid, chapter.title, pagePosition.pagePosition, chapterPosition)
                    }
                    speechList!!.addLine(index, textText)
                }
            }
        }
        speechList?.let { pageList.add(it.copy()) }
        //组装
        target.add(pageList.toMutableList())
    }
    if (target.isEmpty()) return
    // This pass runs over the whole target, including any lists that were already in it before
    // this call.
    when (target.size) {
        1 -> {
            target.first().last().isLast = true
        }
        else -> {
            for (index in 1 until target.size) {
                val pre = target[index - 1]
                val cur = target[index]
                //本页开头不是新段落时，并入上一页的最后一段
                if (cur.size >= 2 && !cur[0].content.startsWith("\u3000\u3000")) {
                    val first = cur.first()
                    val last = pre.last()
                    first.lines.forEach {
                        last.addLine(it.linePosition, it.content)
                    }
                    cur.removeAt(0)
                }
                // If the last page was emptied by the merge, the flag goes on the previous page's
                // last segment.
                if (index == target.size - 1) {
                    if (cur.isEmpty()) {
                        pre.last().isLast = true
                    } else {
                        cur.last().isLast = true
                    }
                }
            }
        }
    }
}
