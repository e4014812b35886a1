/*
 * Reads only the envelope's code and message. isSuccess and isLoginOut compare the code text
 * exactly, and errorCode turns a missing code into an empty string.
 */
package com.frame.plank.http

/**
 * The backend's answer envelope {code, msg, data} without its data: code "200" is success, "401"
 * means the login is no longer valid.
 */
class SimpleResponse {

    val code: String? = null

    val msg: String? = null

    val isSuccess: Boolean
        get() = code == "200"

    val isLoginOut: Boolean
        get() = code == "401"

    val errorCode: String
        get() = code ?: ""
}
