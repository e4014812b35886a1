/*
 * Hides the loading indicator after a source switch has finished.
 */
package com.frame.fengshen.fragment.bookdetail

internal suspend fun FragmentMeshBookDetail.SwitchSourceDismissCoroutine() {
    dismissLoading()
}
