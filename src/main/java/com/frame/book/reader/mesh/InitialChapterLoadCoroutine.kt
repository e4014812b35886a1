/*
 * Suspending wrapper that only runs the reader's initial chapter load.
 */
package com.frame.book.reader.mesh

internal suspend fun ActivityMeshReader.InitialChapterLoadCoroutine() {
    loadInitialChapters()
}
