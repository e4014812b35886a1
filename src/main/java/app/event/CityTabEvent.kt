package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted by the shelf's "see more" entry; home switches to the city tab on it. */
class CityTabEvent : LiveEvent
