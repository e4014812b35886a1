/*
 * Carries one client ID string, cid, as a LiveEventBus event.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ClientIdEvent(val cid: String): LiveEvent
