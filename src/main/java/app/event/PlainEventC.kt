package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted when the listening sleep timer ends; the open reader screens close on it. */
class PlainEventC : LiveEvent
