/*
 * Sleep-timer choices for listening. For "time" entries, second is a duration in seconds. For
 * "page" entries, it is a count of chapters to finish.
 */
package com.frame.book.reader.listen

import com.android.billingclient.api.i0_2

enum class ListenTimeOption(var second: Int, val showName: String, val type: String) {

    TEN_MINUTE(600, i0_2.d("10分钟"), "time"),
    TWENTY_MINUTE(1200, i0_2.d("20分钟"), "time"),
    THIRTY_MINUTE(1800, i0_2.d("30分钟"), "time"),
    SIXTY_MINUTE(3600, i0_2.d("60分钟"), "time"),
    ONE_PAGE(1, i0_2.d("听完本章"), "page"),
    TWO_PAGE(2, i0_2.d("听完2章"), "page"),
    THREE_PAGE(3, i0_2.d("听完3章"), "page"),
    TEN_PAGE(10, i0_2.d("听完10章"), "page"),
    /**
     * Its second is 0 and it is a var, so a custom duration can be stored on the entry.
     */
    DIY_HOUR(0, i0_2.d("自定义"), "time"),
    CLOSE(-1, i0_2.d("不开启"), "time")
    ;

    val isPage: Boolean get() {
        return "page" == type
    }
}
