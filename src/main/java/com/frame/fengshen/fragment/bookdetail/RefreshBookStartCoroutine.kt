/*
 * Shows a refreshing loading indicator when a book refresh starts.
 */
package com.frame.fengshen.fragment.bookdetail

internal suspend fun FragmentMeshBookDetail.RefreshBookStartCoroutine() {
    showLoading("刷新中")
}
