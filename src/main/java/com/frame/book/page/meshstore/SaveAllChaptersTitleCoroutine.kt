/*
 * Passes the last chapter title to the optional callback, doing nothing when it is null.
 */
package com.frame.book.page.meshstore

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveAllChaptersTitle(
  latestChapterTitle: ((String) -> Unit)?,
  lastTitle: String
) {
  latestChapterTitle?.invoke(lastTitle)
}
