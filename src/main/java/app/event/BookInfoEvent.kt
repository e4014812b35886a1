/*
 * LiveEvent payload carrying a book UUID with its name and title.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class  BookInfoEvent(val bookUUID: String, val name: String, val title: String): LiveEvent
