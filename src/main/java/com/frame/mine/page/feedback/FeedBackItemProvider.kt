/*
 * Chooses which of five row providers draws each feedback message. All five are registered in init
 * so the classes returned by withLinker can be resolved. Messages from the user go to a send
 * provider chosen by attachment type, and all others go to a response provider.
 */
package com.frame.mine.page.feedback

import com.dorvilin.ui.adapter.multi.MultiItemViewProvider
import com.dorvilin.ui.adapter.multi.SimpleItemViewProvider
import com.frame.plank.bean.FeedBackInfoData

class FeedBackItemProvider : MultiItemViewProvider<FeedBackInfoData>() {

    init {
        with(
            FeedbackSendProvider(),
            FeedbackSendImageProvider(),
            FeedBackSendVideoItemProvider(),
            FeedbackResponseImageProvider(),
            FeedbackResponseProvider()
        )
    }

    override fun withLinker(data: FeedBackInfoData?): Class<out com.dorvilin.ui.adapter.multi.BaseItemProvider<*>> {
        return if (data?.isMe == true) {
            when {
                // Image is checked before video, so a message with both shows as an image row.
                !data.image.isNullOrEmpty() -> {
                    FeedbackSendImageProvider::class.java
                }

                !data.video.isNullOrEmpty() -> {
                    FeedBackSendVideoItemProvider::class.java
                }

                else -> {
                    FeedbackSendProvider::class.java
                }
            }

        } else {
            // A null item also lands here and gets the plain response row, because data?.image is
            // then null.
            if (!data?.image.isNullOrEmpty()) FeedbackResponseImageProvider::class.java else FeedbackResponseProvider::class.java
        }
    }
}
