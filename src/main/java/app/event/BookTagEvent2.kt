/*
 * Carries a bookId and tag string pair as a LiveEventBus event.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BookTagEvent2(val bookId: String, val tag: String) : LiveEvent
