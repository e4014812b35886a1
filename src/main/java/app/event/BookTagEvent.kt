/*
 * LiveEvent payload pairing a book id with a single tag string.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BookTagEvent(val bookId: String,val tag:String): LiveEvent
