/*
 * A LiveEventBus event with no payload, so receivers react to its type alone.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ClearEvent() : LiveEvent
