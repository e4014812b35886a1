/*
 * Carries the onlyRefreshUI flag, false unless set, over LiveEventBus.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class RefreshOnlyEvent(val onlyRefreshUI: Boolean = false) : LiveEvent
