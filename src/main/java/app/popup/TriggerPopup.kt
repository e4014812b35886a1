/*
 * Lets callers locate a popup by its trigger view's resource ID and query its showing state.
 */
package app.popup

import androidx.annotation.IdRes

/**
 * 绑定到触发视图的 popup。
 */
interface TriggerPopup {
    @IdRes
    fun getBindingTriggerViewId(): Int
    fun canShow(): Boolean
    fun isShowing(): Boolean
}
