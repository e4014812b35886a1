/*
 * Holds two colour resource ids that only normalColor and selectedColor can change. Both stay 0,
 * meaning no resource, until set.
 */
package style

import androidx.annotation.ColorRes

/** The colour resources of a text for its normal and selected states, as H3ColorStyle fills them in. */
class ColorStyle {
    @ColorRes
    var normal: Int = 0
        private set

    @ColorRes
    var selected: Int = 0
        private set

    fun normalColor(@ColorRes colorRes: Int) {
        normal = colorRes
    }

    fun selectedColor(@ColorRes colorRes: Int) {
        selected = colorRes
    }
}
