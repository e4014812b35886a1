/*
 * Shows the film detail's loading indicator; the refresh menu item launches it before the refresh
 * job runs.
 */
package com.frame.book.page.film

class RefreshShowLoading(private val detail: ActivityFilmPlayDetail) {
    suspend operator fun invoke() {
        detail.showLoading()
    }
}
