/*
 * Empties the score list by emitting a fresh empty list.
 */
package com.frame.fengshen.fragment.bookdetail

suspend fun ReadFinishViewModel.ClearBookScoreListLambda()
{
	sayItemsLazy.value.emit(ArrayList())
}
