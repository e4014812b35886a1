/*
 * LiveEvent data class carrying the nullable id of a book.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class EventSaveRecordSuccess(val bookId:String?): LiveEvent
