/*
 * Starts a VIP purchase for whichever VipInfo the shared reference holds when the button is
 * clicked, and stores the returned handle on the shared speaker VIP state.
 */
package com.frame.book.reader.dialog

import shelf.BookCatalog
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.textview.RoundButton
import com.frame.plank.bean.VipInfo
import kotlin.jvm.internal.Ref

internal class BuyVipClickHandler(
    private val selectVipInfo: Ref.ObjectRef<VipInfo?>,
    private val speakerVipState: SpeakerVipState,
    private val activity: ActivityFrame,
) : (RoundButton) -> Unit {
    override fun invoke(it: RoundButton) {
        // The reference is read at click time, so a later list selection is used; a null selection
        // makes the click do nothing.
        selectVipInfo.element?.let {
            speakerVipState.purchaseHandle =
                BookCatalog.launchPurchase(activity, VipPurchaseCallback(it, speakerVipState, activity))
        }
    }
}
