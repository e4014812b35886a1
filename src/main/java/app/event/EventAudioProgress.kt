/*
 * Audio progress LiveEvent. Each field defaults to -1 when not supplied.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class EventAudioProgress(val current:Int = -1, val buffer:Int = -1, val total:Int = -1): LiveEvent
