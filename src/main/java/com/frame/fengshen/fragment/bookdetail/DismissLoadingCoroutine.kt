/*
 * Suspend callback that hides the fragment's loading dialog and ignores the scope it receives.
 */
package com.frame.fengshen.fragment.bookdetail

import kotlinx.coroutines.CoroutineScope

//取消加载框
internal class DismissLoadingCoroutine(private val detail: FragmentMeshBookDetail) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        detail.dismissLoading()
    }
}
