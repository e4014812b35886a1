/*
 * Posts a BookInfoEvent with placeholder status text for a shelf entry that has no latest chapter
 * title yet; a null UUID or name is sent as an empty string.
 */
package com.frame.book.page.meshstore

import com.frame.plank.bean.BookShelfData
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.BookInfoEvent
import text.StringUtils

suspend fun BookChapterHelper.`SearchingEventCoroutine`(helper: BookShelfData) {
    if (StringUtils.isEmpty(helper.getLatestChapterTitle())){
        val bookUrl = helper.bookUUID ?: ""
        val bookName = helper.name ?: ""
        val obj = BookInfoEvent(bookUrl, bookName, "查询中...")
        LiveEventBus.get(BookInfoEvent::class.java).post(obj)
    }
}
