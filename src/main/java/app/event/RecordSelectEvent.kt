/*
 * Carries a record index, -1 by default, as a LiveEventBus event.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class RecordSelectEvent(val recordIndex: Int = -1) : LiveEvent
