/*
 * Result wrapper where code 0 means success with data set, and any other code means failure.
 */
package com.frame.tts.microsoft

internal data class CommonResult<T>(
    val code: Int,
    val msg: String?,
    val data: T?
)
