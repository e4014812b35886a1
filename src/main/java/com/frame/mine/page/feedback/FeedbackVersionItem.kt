/*
 * An about-screen entry whose click calls le_2.k with the activity and a block that sets a fixed
 * version message.
 */
package com.frame.mine.page.feedback

import com.frame.plank.widget.ui.ActivityCommon
import com.google.android.gms.internal.ads.le_2

class FeedbackVersionItem : FeedbackAboutItem{
    override fun getTitle(): String {
        return "$" + "版本号"
    }

    override fun onClick(activity: ActivityCommon) {
        le_2.k(activity) {
            message = "当前版本号：1.2.3-2023-07-16 23:02:12"
        }
    }
}
