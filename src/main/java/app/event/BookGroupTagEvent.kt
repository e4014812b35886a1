/*
 * LiveEvent payload: a book id, a nullable group id and a tag.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BookGroupTagEvent(val bookId: String,val groupId : String?,val tag:String): LiveEvent
