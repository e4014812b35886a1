/*
 * Carries a bookId and tag pair as its own LiveEventBus event type.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BookTagSyncEvent(val bookId: String, val tag: String) : LiveEvent
