/*
 * Carries a single bookUUID string as a LiveEventBus event payload.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BookUuidEvent(val bookUUID: String) : LiveEvent
