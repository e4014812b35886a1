/*
 * Suspend callback that shows the fragment's loading dialog with the changing-source text passed
 * through i0_2.d; DismissLoadingCoroutine hides it again.
 */
package com.frame.fengshen.fragment.bookdetail

import com.android.billingclient.api.i0_2
import kotlinx.coroutines.CoroutineScope

//显示切换书源加载框
internal class ShowChangingSourceLoading(private val detail: FragmentMeshBookDetail) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        detail.showLoading(i0_2.d("换源中"))
    }
}
