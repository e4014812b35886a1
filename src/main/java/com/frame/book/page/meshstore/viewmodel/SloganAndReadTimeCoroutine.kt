/*
 * Emits slogan lines to selectedNamesFlowLazy: a fixed fallback when the slogan request returns
 * null, the slogan plus a weekly read-time line when the user is logged in and
 * displayType.showReadTime is set, or else the slogan alone.
 */
package com.frame.book.page.meshstore.viewmodel

import activity.ActivityCheckHelper
import com.android.billingclient.api.i0_2
import com.frame.book.R
import com.frame.book.http.BookApi
import app.util2.AppServices

/**
 * 获取标语和用户阅读的信息
 */
suspend fun MeshStoreViewModel.getSloganAndReadTime() {
    val result = BookApi.getSlogan()
    if (result == null) {
        selectedNamesFlowLazy.value.emit(listOf(i0_2.d(i0_2.d("红笺小字，说尽平生意。"))))
        return
    }
    if (AppServices.getUserCenterService().isLogin() && displayType.showReadTime) {
        //登录并开启了开关
        val readTime = AppServices.getReadTimeService().getWeekReadTime(result.weekReadTime)
        val readTimeStr: String
        // Below 60, the no-read-time string is shown instead of hours and minutes.
        if (readTime < 60) {
            readTimeStr = ActivityCheckHelper.instance.currentActivity.getString(R.string.book_week_no_read_time)
        } else {
            // Whole hours come first, then minutes from the remainder, so 3725 gives hour 1 and
            // minute 2.
            val readHour = readTime / 3600
            val readMinute = (readTime - 3600 * readHour) / 60
            readTimeStr = String.format(
                ActivityCheckHelper.instance.currentActivity.getString(R.string.book_week_read_time_format),
                readHour.toString(),
                readMinute.toString()
            )
        }
        selectedNamesFlowLazy.value.emit(listOf(i0_2.d(result.sloganValue), readTimeStr))
        return
    }
    selectedNamesFlowLazy.value.emit(listOf(i0_2.d(result.sloganValue)))
}
