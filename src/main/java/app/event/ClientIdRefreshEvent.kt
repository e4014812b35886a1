/*
 * Carries a cid string as an event type separate from ClientIdEvent.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ClientIdRefreshEvent(val cid: String): LiveEvent
