/*
 * Writes chapter content to its cache file once and reports the outcome through the shared
 * BooleanRef. If any argument is empty, the flag is left untouched. An existing file counts as
 * success without being rewritten, and a failed create or write leaves the flag as it was.
 */
package com.frame.book.reader.mesh

import app.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class SaveChapterInfoWriter(
        private val bookId: String,
        private val content: String,
        private val cid: String,
        private val provider: BookMeshChapterProviderImpl,
        private val result: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		if (bookId.isNotEmpty() && content.isNotEmpty() && cid.isNotEmpty()) {
			val cacheFile = provider.getChapterInfoCacheFilePath(bookId, cid)
			if (!cacheFile.exists()) {
				if (FileUtils.createFile(cacheFile.absolutePath)) {
					try {
						FileUtils.writeBytes(cacheFile, content.toByteArray())
						result.element = true
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			} else {
				result.element = true
			}
		}
	}

}
