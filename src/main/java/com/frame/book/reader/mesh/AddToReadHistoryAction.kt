/*
 * Adds a mesh book to the read history through the book service. It combines the book's own fields
 * with the view model's current source id and name, and passes a null cover URL as an empty
 * string.
 */
package com.frame.book.reader.mesh

import app.util2.AppServices
import com.frame.plank.router.book.IBookService
import com.brivotor.frame.data.entities.MeshBook
import kotlinx.coroutines.CoroutineScope

class AddToReadHistoryAction(private val detail: MeshBook, private val viewModel: MeshReaderViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val service: IBookService = AppServices.getBookService()
		service.addMeshBookToReadHistory(
				detail.bookUUID,
				detail.name,
				detail.coverUrl ?: "",
				detail.author,
				viewModel.requireBookSource().bookSourceMainId,
				viewModel.requireBookSource().bookSourceName,
				detail.bookUrl,
				0
		)
	}

}
