/*
 * Selects a page style at once for VIP users. For other users it prepares a VipOpenDialog and
 * loads VIP details in a coroutine bound to the selector fragment's lifecycle.
 */
package com.frame.book.reader.dialog

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.reader.pageStyle.PageStyle
import app.util2.AppServices

class PageStyleVipCheckAction(
    private val selector: PageStyleSelector,
    private val item: PageStyle,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        if (AppServices.getUserCenterService().isVip()) {
            selector.select(item, position)
        } else {
            VipOpenDialog().also {
                val fragment = selector.fragment
                // On success, the dialog's callback runs the selection again with the same item
                // and position.
                it.onSuccess = PageStyleApplyAction(selector, item, position)
                fragment.lifecycleScope.tryLaunch {
                    LoadVipDetailActivityCoroutine(fragment.commonActivity, it).invoke(this)
                }
            }
        }

    }
}
