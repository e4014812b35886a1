/*
 * Adds the shown book to the read history, pairing its loaded name, author, cover and URL with the
 * given source's id, name and type.
 */
package com.frame.fengshen.fragment.bookdetail

import app.util2.AppServices
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.bookType
import com.brivotor.frame.data.entities.MeshBook

suspend fun FragmentMeshBookDetail.AddReadHistoryLambda(bookSource: BookSource)
{
	// Does nothing until book info is loaded.
	val bookInfo = viewModel.bookInfo.value.value?: return
	AppServices.getBookService()
		.addMeshBookToReadHistory(
			MeshBook.bookUUID(bookInfo.name, bookInfo.author),
			bookInfo.name,
			bookInfo.coverUrl,
			bookInfo.author,
			bookSource.bookSourceMainId,
			bookSource.bookSourceName,
			bookInfo.bookUrl,
			bookSource.bookType
		)
}
