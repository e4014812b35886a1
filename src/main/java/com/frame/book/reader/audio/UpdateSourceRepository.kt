/*
 * Runs a suspending block in a new child coroutine scope on an AudioPlayService and returns its
 * result once every coroutine the block launched has finished.
 */
package com.frame.book.reader.audio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private suspend fun <T> AudioPlayService.execute(block: suspend CoroutineScope.() -> T): T {
	return coroutineScope {
		block.invoke(this)
	}
}
