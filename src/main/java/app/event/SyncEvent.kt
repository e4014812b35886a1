/*
 * A LiveEventBus event with no payload, so subscribers act on its type alone.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class SyncEvent() : LiveEvent
