/*
 * Navigates from the fragment's activity to the change-source route for the current book name and
 * author. It passes an ItemSelectedHandler built from the fragment and 4.
 */
package com.frame.fengshen.fragment.bookdetail

import app.util2.AppServices
import com.book.find.page.home.ItemSelectedHandler

class SwitchSourceAction(
    private val detail: FragmentMeshBookDetail
) : Function0<Unit> {
    override fun invoke() {
        AppServices.buildChangeSourceRoute(
            detail.viewModel.bookName,
            detail.viewModel.bookAuthor,
            ""
        ).navigateAsync(
            detail.activity,
            ItemSelectedHandler(detail, 4)
        )
    }
}
