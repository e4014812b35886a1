/*
 * Publishes the given score items as a new mutable list copy.
 */
package com.frame.fengshen.fragment.bookdetail

import com.frame.plank.bean.BookSayItemData

suspend fun ReadFinishViewModel.LoadBookScoreListLambda(result: List<BookSayItemData>)
{
	sayItemsLazy.value.emit(result.toMutableList())
}
