/*
 * Carries a TabType plus an integer second, 0 by default.
 */
package app.event

import com.frame.plank.bean.TabType
import com.jeremyliao.liveeventbus.core.LiveEvent

class TabChangeEvent(val tabIndex: TabType, val second: Int = 0) : LiveEvent
