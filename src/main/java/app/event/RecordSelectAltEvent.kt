/*
 * Carries a record index, which defaults to -1 when none is passed.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class RecordSelectAltEvent(val recordIndex: Int = -1) : LiveEvent
