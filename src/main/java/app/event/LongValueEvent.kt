/*
 * Carries a single Long value as a LiveEventBus event payload.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class LongValueEvent(val long: Long): LiveEvent
