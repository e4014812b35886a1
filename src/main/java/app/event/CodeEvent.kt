/*
 * Carries an integer code, which defaults to 0 when none is passed.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class CodeEvent(val code: Int = 0) : LiveEvent
