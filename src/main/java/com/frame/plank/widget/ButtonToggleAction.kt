/*
 * Tab button click handler: a title-only item only runs its callback. Any other item, unless it is
 * already the selected tab, becomes the helper's selected tab, the tab styles refresh, and then
 * its callback runs.
 */
package com.frame.plank.widget

import com.dorvilin.ui.textview.RoundButton

class ButtonToggleAction<T>(private val item: ClassifyTabHelper.TabItem<T>, private val helper: ClassifyTabHelper<T>) : (RoundButton) -> Unit {

    override fun invoke(roundButton: RoundButton) {
        // Title-only items just fire their callback; other items are selected first
        if (item.isTitleOnly) {
            item.onSelected?.invoke()
        } else if (helper.selectedTab != item) {
            helper.selectedTab = item
            helper.updateSelectionStyle()
            item.onSelected?.invoke()
        }
    }
}
