/*
 * Fills the book intro view with collapsing turned off. It shows placeholder text when intro is
 * empty and then passes null to setSelectable.
 */
package com.frame.fengshen.fragment.bookdetail

import com.android.billingclient.api.i0_2

internal suspend fun SetBookIntroUpdateCoroutine(
    detail: FragmentMeshBookDetail,
    intro: String
) {
    detail.binding.tvBookInfo.setNeedCollapse(false)
    if (intro.isNotEmpty()) {
        detail.binding.tvBookInfo.setContent(i0_2.d(intro))
    } else {
        detail.binding.tvBookInfo.setContent(i0_2.d("暂无简介"))
    }
    detail.binding.tvBookInfo.setSelectable(null)
}
