/*
 * Hides the film detail's loading indicator; the refresh menu item calls it when its job finishes.
 */
package com.frame.book.page.film

class RefreshDismissLoading(
        private val detail: ActivityFilmPlayDetail
) {
    suspend operator fun invoke() {
        detail.dismissLoading()
    }
}
