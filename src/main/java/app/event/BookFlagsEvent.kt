/*
 * Carries the isHitBook and isAudioBook flags, both false by default.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BookFlagsEvent(val isHitBook: Boolean = false, val isAudioBook: Boolean = false) : LiveEvent
