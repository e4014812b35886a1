/*
 * Skips the intro update when the intro's derived key equals the last stored one, with null
 * treated as an empty string. Otherwise it stores the key and updates the view on
 * Dispatchers.Main.
 */
package com.frame.fengshen.fragment.bookdetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.KeyDeriver

internal suspend fun SetBookIntroCoroutine(
    intro: String,
    detail: FragmentMeshBookDetail
) {
    val str = KeyDeriver.derive(intro) ?: ""
    if (detail.viewModel.lastMessage == str) return
    detail.viewModel.lastMessage = str
    withContext(Dispatchers.Main) { SetBookIntroUpdateCoroutine(detail, intro) }
}
