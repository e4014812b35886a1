/*
 * Error handler that swallows every Throwable and shows nothing.
 */
package com.frame.mine.http

/**
 * 什么都不做
 */
object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {

    }
}
