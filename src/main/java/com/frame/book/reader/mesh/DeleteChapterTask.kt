/*
 * Removes the open book's chapter from the view model's loading keys while holding its mutex, and
 * returns whether a key was removed.
 */
package com.frame.book.reader.mesh

class DeleteChapterTask(
    private val model: MeshReaderViewModel,
    private val chapterId: String
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        model.mutex.lock()
        return try {
            // The key is bookId followed by chapterId, so "b1" and "c7" give "b1c7".
            val b = model.loadingChapterKeys.remove(model.openMeshBook.bookId() + chapterId)
            b
        } finally {
            model.mutex.unlock()
        }
    }
}
