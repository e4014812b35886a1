package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Asks the audiobook's floating player to take its window away. */
class AudioFloatHideEvent : LiveEvent
