package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Asks home to open the forced-update screen. */
class ForceUpdateEvent : LiveEvent
