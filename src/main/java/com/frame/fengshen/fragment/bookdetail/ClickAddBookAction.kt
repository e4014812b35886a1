/*
 * Acts as a callback that triggers the add-book button's own click handling.
 */
package com.frame.fengshen.fragment.bookdetail

class ClickAddBookAction(private val fragmentMeshBookDetail: FragmentMeshBookDetail): () -> Unit
{
	override fun invoke()
	{
		fragmentMeshBookDetail.binding.llAddBook.callOnClick()
	}
}
