/*
 * Fetches books recommended for this book, keyed by the UUID of its name and author, and publishes
 * them.
 */
package com.frame.fengshen.fragment.bookdetail

import com.dorvilin.base.rxhttp.await.await
import com.frame.fengshen.http.FengShenApi
import com.brivotor.frame.data.entities.MeshBook

suspend fun ReadFinishViewModel.LoadRecommendBookLambda()
{
	val uuid = MeshBook.bookUUID(bookName, bookAuthor)
	// request failures are ignored
	FengShenApi.recommendBook(uuid).await { }?.let { wrapper ->
		val detailDataList = wrapper.data
		// A null or empty result leaves the current list untouched.
		if(detailDataList != null && detailDataList.isNotEmpty())
		{
			bookDetailLazy.value.emit(detailDataList)
		}
	}
}
