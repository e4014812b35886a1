/*
 * A feedback "about" item titled with a literal dollar sign before the text; clicking passes the
 * app channel as the message to le_2.k.
 */
package com.frame.mine.page.feedback

import app.util.AppChannel
import com.frame.plank.widget.ui.ActivityCommon
import com.google.android.gms.internal.ads.le_2

class ChannelTipPluginImpl : FeedbackAboutItem {

    override fun onClick(activity: ActivityCommon) {
        le_2.k(activity) { message = AppChannel.getChannel() }
    }

    override fun getTitle(): String {
        return "\$渠道"
    }
}
