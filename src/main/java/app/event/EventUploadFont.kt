/*
 * LiveEvent data class carrying the path of a font file.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class EventUploadFont(val filePath:String): LiveEvent{

}
