package com.frame.plank.bean

import java.util.ArrayList

/**
 * Process-wide mutable state shared by all callers, with no synchronization.
 */
object TabState {
    var tab: TabType = TabType.Store
    var tabChanged = false
    var visible = true
    // The tag list last loaded, looked up when a post carries only its tag id.
    val tags:ArrayList<TagData> = arrayListOf()
}
