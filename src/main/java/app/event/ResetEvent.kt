/*
 * A LiveEventBus event with no payload, so the class itself is the message.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ResetEvent() : LiveEvent
