/*
 * A LiveEventBus event with no fields, so only its type matters.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class EmptyEvent(): LiveEvent
