/*
 * Hides the loading indicator once a book refresh has finished.
 */
package com.frame.fengshen.fragment.bookdetail

internal suspend fun FragmentMeshBookDetail.RefreshBookDismissCoroutine() {
    dismissLoading()
}
