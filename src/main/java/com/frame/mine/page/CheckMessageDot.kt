/*
 * Sets the message and feedback red dots from two server calls, made one after the other in the
 * caller's coroutine.
 */
package com.frame.mine.page

import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import app.util3.ViewUtils

/**
 * 检测消息红点
 *
 */
suspend fun FragmentMine.checkMessageDot() {
    // A null result counts as no new message, so the dot is hidden.
    ViewUtils.setViewVisible(viewBinding.iconMessageDot, MineApi.noticeIndex()
        .await {
        }?.hasNewMessage() == true
    )

    ViewUtils.setViewShown(viewBinding.iconFeedbackDot,
        MineApi.getFeedBackReply()
            .await {
            }?.hasReply() == true
    )
}
