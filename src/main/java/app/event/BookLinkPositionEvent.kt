/*
 * LiveEvent payload for a book link position: chapter, page and percent text.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BookLinkPositionEvent(
    val bookId: String?,
    val bookLink: String,
    val chapterPos: Int,
    val pagePos: Int,
    val percent: String
): LiveEvent
