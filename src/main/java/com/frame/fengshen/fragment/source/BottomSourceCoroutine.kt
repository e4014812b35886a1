/*
 * Passes every given book source to BookSourceHelp.bottomSource, then runs the optional callback
 * once that suspending call returns.
 */
package com.frame.fengshen.fragment.source

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.help.BookSourceHelp

internal suspend fun bottomSourceCoroutine(
	array: Array<BookSource>, callback: (() -> Unit)?
) {
	BookSourceHelp.bottomSource(*array)
	callback?.invoke()
}
