/*
 * Carries one error message string as a LiveEventBus event payload.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ErrorEvent(val error: String): LiveEvent
