/*
 * Runs QueryAllBookSourceLoader on Dispatchers.IO to fill the imported-id map. The callback is
 * invoked after loading finishes, on the caller's context.
 */
package com.frame.fengshen.fragment.source.application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryAllBookSourceCoroutine(
    private val callBack: () -> Unit,
    private val model: SourceApplicationViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val loader = QueryAllBookSourceLoader(model)
            loader.load()
        }

        callBack()
    }
}
