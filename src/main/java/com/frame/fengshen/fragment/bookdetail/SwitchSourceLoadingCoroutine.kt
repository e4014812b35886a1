/*
 * Shows a loading indicator labelled as switching source during the switch.
 */
package com.frame.fengshen.fragment.bookdetail

internal suspend fun FragmentMeshBookDetail.SwitchSourceLoadingCoroutine() {
    showLoading("换源中")
}
