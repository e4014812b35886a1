/*
 * LiveEvent carrying one index, which defaults to zero when omitted.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class IndexEvent(val index : Int = 0) : LiveEvent{
}
