/*
 * LiveEvent carrying one integer, the value held in readChapterNumber.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ReadChapterEvent(val readChapterNumber: Int): LiveEvent{
}
