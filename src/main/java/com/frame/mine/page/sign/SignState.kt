/*
 * Wraps optional data with a status code that is read through three boolean views.
 */
package com.frame.mine.page.sign

class SignState<T>(
    val data: T? = null
) {
    /**
     * 0 加载中，1 有数据，2 无数据
     */
    var status: Int = 0

    val isLoading: Boolean get() = status == 0
    val isSuccess: Boolean get() = status == 1
    val isError: Boolean get() = status == 2
}
