/*
 * Shows the load-state empty page with a message that reading is unsupported.
 */
package com.frame.fengshen.fragment.bookdetail

import com.frame.plank.loadsir.ErrorConfig

internal suspend fun FragmentMeshBookDetail.ReadUnsupportedCoroutine() {
    // 显示不支持阅读书籍
    showLoadSirEmpty(ErrorConfig(msg = "当前书籍不支持阅读"))
}
