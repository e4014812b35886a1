/*
 * Host contract that pairs an EditTextHolder with a TouchHandler and adds child lookup by id, a
 * window-mode setter and applyLayout, which takes counts, visibility values and an animation list.
 */
package input

import android.view.View
import androidx.annotation.IdRes

interface KeyboardHost {
    val inputActionImpl : EditTextHolder
    fun findChildView(@IdRes id : Int): View
    fun setWindowMode(mode : Int)
    val resetActionImpl : TouchHandler
    fun applyLayout(
        checkIp: Boolean,
        scanIp: Boolean,
        currentMatchCount: Int,
        totalMatchCount: Int,
        currentIndex: Int,
        visibilityFlag: Int,
        sendButtonVisibility: Int,
        rotationAnim : ArrayList<*>
    )

}
