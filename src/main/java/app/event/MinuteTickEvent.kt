/*
 * LiveEvent carrying one minute value as a plain integer field.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class MinuteTickEvent(val minute: Int): LiveEvent{
}
