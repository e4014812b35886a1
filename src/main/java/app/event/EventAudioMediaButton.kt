/*
 * Data-class LiveEvent carrying one boolean flag for the audio media button.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class EventAudioMediaButton(val value:Boolean): LiveEvent
